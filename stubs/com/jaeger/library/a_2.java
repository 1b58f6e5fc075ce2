// Stand-in for StatusBarUtil under its obfuscated name (com.jaeger.library.a_2, not served): the
// same class, so its static a(..)/b(..) are StatusBarUtil's.
package com.jaeger.library;

public class a_2 extends StatusBarUtil {
}
