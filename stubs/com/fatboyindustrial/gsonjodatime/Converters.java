// Stand-in for gson-jodatime's Converters (com.fatboyindustrial.gsonjodatime, not served): registers
// Gson adapters that read and write the Joda types of the beans (LocalDate, LocalDateTime) as ISO-8601 text.
package com.fatboyindustrial.gsonjodatime;

import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

import java.io.IOException;

public class Converters {

    /**
     * Registers only LocalDate and LocalDateTime, whereas the library's registerAll also covers
     * DateTime, LocalTime, Duration, Interval and Period, among others.
     */
    public static GsonBuilder registerAll(GsonBuilder builder) {
        builder.registerTypeAdapter(LocalDate.class, new TypeAdapter<LocalDate>() {
            @Override
            public void write(JsonWriter out, LocalDate value) throws IOException {
                out.value(value.toString());
            }

            @Override
            public LocalDate read(JsonReader in) throws IOException {
                return LocalDate.parse(in.nextString());
            }
        }.nullSafe());
        builder.registerTypeAdapter(LocalDateTime.class, new TypeAdapter<LocalDateTime>() {
            @Override
            public void write(JsonWriter out, LocalDateTime value) throws IOException {
                out.value(value.toString());
            }

            @Override
            public LocalDateTime read(JsonReader in) throws IOException {
                return LocalDateTime.parse(in.nextString());
            }
        }.nullSafe());
        return builder;
    }
}
