// Part of the stand-in for the app's own server (see StubServer): the ten template tables, small data
// files beside this class (templates/t_s_*.json), and md5.json with the checksum of each as served.
package com.ixmedor.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

final class Templates {

    static final String[] TABLES = {"t_s_quest", "t_s_quest_condition", "t_s_switch", "t_s_achievement", "t_s_vip",
            "t_s_vip_privilege", "t_s_vip_privilege_relation", "t_s_config", "t_s_district", "t_s_exchange_calendar"};

    private final Map<String, String> tables = new LinkedHashMap<>();

    Templates() {
        for (String table : TABLES) {
            tables.put(table, load(table + ".json"));
        }
    }

    /** The table's JSON array, or null for a name that is not one of the ten. */
    String table(String name) {
        return tables.get(name);
    }

    /** {"md5": {table: md5 hex of the table's bytes, ...}}. */
    String md5Json() {
        Map<String, String> sums = new LinkedHashMap<>();
        for (Map.Entry<String, String> table : tables.entrySet()) {
            sums.put(table.getKey(), md5(table.getValue()));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("md5", sums);
        return StubServer.GSON.toJson(body);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads a data file from the class path, else from the source tree (stubs/) below the working directory. */
    private static String load(String name) {
        try {
            InputStream in = Templates.class.getResourceAsStream("templates/" + name);
            if (in == null) {
                File file = new File(System.getProperty("user.dir"), "stubs/com/ixmedor/server/templates/" + name);
                if (!file.isFile()) {
                    throw new IllegalStateException("template data file not found: " + file);
                }
                in = new FileInputStream(file);
            }
            try (InputStream input = in) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = input.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
