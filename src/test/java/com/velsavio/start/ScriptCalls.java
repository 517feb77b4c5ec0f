/*
 * Interprets a line-based script against the app's classes by reflection and prints a transcript:
 * each line is echoed after "> ", and its result follows after "= " or its exception after "! ".
 * play splits off an assignment name. call resolves the target to a constructor, a saved object,
 * the current activity or a class, using a Kotlin INSTANCE when the class has one. Parser reads
 * the argument literals, and convert fits them to each candidate's parameter types. After every
 * executed line the main looper is idled and the static system hook runs, so posted work and
 * started activities advance in step with the script.
 */
package com.velsavio.start;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the game scripts' part, one call a line, as the C# scripts call the plug-ins through JNI:
 * {@code pkg.Class.method(arg, ...)} (a static method, or a Kotlin object's) with string, number, boolean and null literals,
 * {@code ["a","b"]} for a string array, {@code {"k":"v"}} for a map, {@code activity} for
 * UnityPlayer.currentActivity and {@code proxy:pkg.Interface} for a callback object that prints
 * each call it gets; {@code wait N} lets the main looper and background work run for N ms.
 * {@code name = call} keeps a call's result under the name, which later stands for it as an
 * argument or as the object of a call, {@code name.method(arg, ...)} (so does {@code activity});
 * {@code new pkg.Class(arg, ...)} builds an object, as C# does with {@code new AndroidJavaObject}.
 */
public final class ScriptCalls {
    /** What the system does between the script's steps (the start launches the activities that the app starts). */
    static Runnable system = () -> { };

    private final PrintStream out;
    /**
     * Insertion-ordered. A later assignment to the same name replaces the object. As arguments,
     * names are looked up after null, true, false and activity but before proxies and numbers, so
     * a name made only of digits hides that number.
     */
    private final Map<String, Object> names = new LinkedHashMap<>();

    public ScriptCalls(PrintStream out) {
        this.out = out;
    }

    /** Plays the lines and returns what they printed. */
    public static String play(String... lines) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Each static play uses a fresh ScriptCalls, so saved names never carry over between
        // scripts.
        new ScriptCalls(new PrintStream(bytes, true)).play(List.of(lines));
        return bytes.toString();
    }

    public void play(List<String> lines) {
        for (String raw : lines) {
            String line = raw.trim();
            // Blank lines and # lines are skipped without being echoed and without idling the
            // looper.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            out.println("> " + line);
            if (line.startsWith("wait ")) {
                // A wait line is not a call and skips the per-line idle below. A non-number after
                // "wait" throws NumberFormatException out of play, because the parse happens
                // outside the try, and that ends the script.
                waitFor(Long.parseLong(line.substring(5).trim()));
                continue;
            }
            // Only a word followed by '=' at the start makes an assignment. f("a=b") is not one,
            // because '(' comes before the '='. In x = f("a=b") the first '=' splits off x.
            String name = line.matches("\\w+\\s*=.*") ? line.substring(0, line.indexOf('=')).trim() : null;
            try {
                Object result = call(name == null ? line : line.substring(line.indexOf('=') + 1).trim());
                // A failed call never reaches put, so whatever the name held before stays.
                if (name != null) {
                    names.put(name, result);
                }
                out.println("= " + show(result));
            } catch (InvocationTargetException e) {
                out.println("! " + e.getCause());
            } catch (Exception e) {
                // Parse errors, unknown classes and unmatched methods are printed as well, so one
                // bad line does not stop the script.
                out.println("! " + e);
            }
            // idle runs what is already due on the main looper without moving its clock; the hook
            // then reacts, for example to activities the call started.
            shadowOf(Looper.getMainLooper()).idle();
            system.run();
        }
        out.flush();
    }

    /** Runs the main looper in real time, 10 ms a step, so that its clock keeps up with the threads'. */
    public static void waitFor(long ms) {
        // Time advances in 10 ms steps rounded up: wait 25 sleeps and idles three times, 30 ms in
        // all. Each step sleeps in real time first, so background threads progress alongside the
        // looper's simulated clock.
        for (long done = 0; done < ms; done += 10) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early and skips the remaining steps.
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            system.run();
        }
    }

    public Object call(String line) throws Exception {
        int open = line.indexOf('(');
        // A line holds exactly one call: the arguments run from the first '(' to the final ')'.
        if (open < 0 || !line.endsWith(")")) {
            throw new IllegalArgumentException("not a call: " + line);
        }
        String target = line.substring(0, open).trim();
        // The outer parentheses are cut off here; Parser appends its own ')' as the terminator
        // that list(')') stops at.
        Parser parser = new Parser(line.substring(open + 1, line.length() - 1));
        List<Object> args = parser.list(')');
        if (target.startsWith("new ")) {
            // Constructors are tried in getConstructors order. The first whose arity matches and
            // whose parameters accept the converted arguments wins, so among overloads of the same
            // arity that order decides.
            for (Constructor<?> c : Class.forName(target.substring(4).trim()).getConstructors()) {
                Object[] converted = c.getParameterCount() == args.size() ? convert(c.getParameterTypes(), args) : null;
                if (converted != null) {
                    return c.newInstance(converted);
                }
            }
            throw new NoSuchMethodException(target + " with " + args.size() + " fitting arguments");
        }
        // Splitting at the last dot makes pkg.Class.method give the owner pkg.Class. A target
        // without a dot gives -1, and the substring then throws, which play prints.
        int dot = target.lastIndexOf('.');
        String owner = target.substring(0, dot);
        String name = target.substring(dot + 1);
        // A named object's methods are called on it; a Kotlin object's methods without @JvmStatic
        // are called on its INSTANCE, as C# does.
        Object instance = owner.equals("activity") ? UnityPlayer.currentActivity : names.get(owner);
        // A saved object's runtime class is searched, so public methods its declared type lacks
        // can still be called; otherwise the owner text must be a class name.
        Class<?> cls = instance != null ? instance.getClass() : Class.forName(owner);
        if (instance == null) {
            try {
                // get(null) reads a static field; for a Kotlin object that is its singleton, which
                // makes its non-static methods callable.
                instance = cls.getField("INSTANCE").get(null);
            } catch (NoSuchFieldException e) {
                // a plain class: static methods only
            }
        }
        // getMethods lists public methods only, inherited ones included; instance methods are
        // passed over when there is no receiver.
        for (Method m : cls.getMethods()) {
            boolean isStatic = Modifier.isStatic(m.getModifiers());
            if (!m.getName().equals(name) || (!isStatic && instance == null)
                    || m.getParameterCount() != args.size()) {
                continue;
            }
            Object[] converted = convert(m.getParameterTypes(), args);
            if (converted != null) {
                // This lets a public method declared in a non-public class, such as an anonymous
                // implementation, be invoked. The boolean result is ignored, so a refusal would
                // surface as IllegalAccessException from invoke.
                m.trySetAccessible();
                return m.invoke(isStatic ? null : instance, converted);
            }
        }
        throw new NoSuchMethodException(target + " with " + args.size() + " fitting arguments");
    }

    /**
     * Returning null means the arguments don't fit these types, and the caller then tries the next
     * candidate. Parsed numbers arrive as Long or Double and are narrowed to the parameter's type,
     * so 1.5 fills an int as 1 and 3 fills a float as 3.0.
     */
    private Object[] convert(Class<?>[] types, List<Object> args) {
        Object[] out = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            Object a = args.get(i);
            if (a == null) {
                // null fits any reference parameter but no primitive.
                if (t.isPrimitive()) return null;
            } else if (a instanceof Number) {
                Number n = (Number) a;
                if (t == int.class || t == Integer.class) a = n.intValue();
                else if (t == long.class || t == Long.class) a = n.longValue();
                else if (t == float.class || t == Float.class) a = n.floatValue();
                else if (t == double.class || t == Double.class) a = n.doubleValue();
                else if (t == short.class || t == Short.class) a = n.shortValue();
                else if (t == byte.class || t == Byte.class) a = n.byteValue();
                else return null;
            } else if (a instanceof Boolean) {
                if (t != boolean.class && t != Boolean.class) return null;
            } else if (a instanceof List) {
                // A list literal becomes a String[] for such a parameter; otherwise the parameter
                // must be List or a supertype such as Collection or Object.
                if (t == String[].class) a = ((List<?>) a).toArray(new String[0]);
                else if (!t.isAssignableFrom(List.class)) return null;
            } else if (!t.isInstance(a)) {
                // Everything else, maps and proxies included, must already be an instance of the
                // parameter type.
                return null;
            }
            out[i] = a;
        }
        return out;
    }

    /**
     * Arrays print element by element, recursively, instead of as an identity string;
     * String.valueOf prints null as "null".
     */
    private String show(Object result) {
        if (result != null && result.getClass().isArray()) {
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < Array.getLength(result); i++) items.add(show(Array.get(result, i)));
            return items.toString();
        }
        return String.valueOf(result);
    }

    /**
     * Proxy.newProxyInstance accepts only interfaces, so a class name here throws
     * IllegalArgumentException, which play prints.
     */
    private Object proxy(String name) throws ClassNotFoundException {
        Class<?> type = Class.forName(name);
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            switch (method.getName()) {
                // Object's own methods are answered directly, so printing or hashing the proxy is
                // not logged as a call; same-named methods with other arguments fall through and
                // are logged.
                case "toString": if (args == null) return "proxy:" + name; break;
                case "hashCode": if (args == null) return System.identityHashCode(self); break;
                case "equals": if (args != null && args.length == 1) return self == args[0]; break;
            }
            out.println("proxy " + type.getSimpleName() + "." + method.getName()
                    + "(" + (args == null ? "" : show(args).replaceAll("^\\[|\\]$", "")) + ")");
            Class<?> r = method.getReturnType();
            if (r == boolean.class) return false;
            // A fresh one-element primitive array holds that type's zero, so every other primitive
            // return gets 0 boxed, while objects and void get null.
            if (r.isPrimitive() && r != void.class) return Array.get(Array.newInstance(r, 1), 0);
            return null;
        });
    }

    /** Reads the literals of one call's arguments. */
    private final class Parser {
        private final String s;
        /**
         * Cursor into s shared by list, value and string; each leaves it just past what it read.
         */
        private int at;

        Parser(String s) {
            // The appended ')' closes the top-level list. Unbalanced quotes make string run past
            // the end, where charAt throws StringIndexOutOfBoundsException.
            this.s = s + ")";
        }

        List<Object> list(char close) throws Exception {
            List<Object> items = new ArrayList<>();
            skip();
            // A closing bracket right away gives an empty list, so f() and [] have no items.
            if (s.charAt(at) == close) {
                at++;
                return items;
            }
            while (true) {
                items.add(value());
                skip();
                char c = s.charAt(at++);
                if (c == close) return items;
                // A trailing comma fails later: value then reads an empty word and reports an
                // unknown literal.
                if (c != ',') throw new IllegalArgumentException("expected , at " + at + " in " + s);
            }
        }

        private Object value() throws Exception {
            skip();
            char c = s.charAt(at);
            if (c == '"') return string();
            if (c == '[') {
                at++;
                return list(']');
            }
            // Map keys must be quoted strings; values may be any literal, nested lists and maps
            // included.
            if (c == '{') {
                at++;
                Map<String, Object> map = new LinkedHashMap<>();
                skip();
                if (s.charAt(at) == '}') {
                    at++;
                    return map;
                }
                while (true) {
                    skip();
                    String key = string();
                    skip();
                    if (s.charAt(at++) != ':') throw new IllegalArgumentException("expected : in " + s);
                    map.put(key, value());
                    skip();
                    char next = s.charAt(at++);
                    if (next == '}') return map;
                    if (next != ',') throw new IllegalArgumentException("expected , in " + s);
                }
            }
            // A bare word runs to the next comma or closing bracket, so only quoted strings can
            // hold those characters.
            int start = at;
            while (at < s.length() && ",)]}".indexOf(s.charAt(at)) < 0) at++;
            String word = s.substring(start, at).trim();
            if (word.equals("null")) return null;
            if (word.equals("true") || word.equals("false")) return Boolean.valueOf(word);
            if (word.equals("activity")) return UnityPlayer.currentActivity;
            if (names.containsKey(word)) return names.get(word);
            if (word.startsWith("proxy:")) return proxy(word.substring(6));
            // Integers become Long and decimals Double, and convert narrows them later. 2.5f
            // matches the second pattern and drops its suffix, giving 2.5.
            if (word.matches("-?\\d+")) return Long.valueOf(word);
            if (word.matches("-?\\d*\\.\\d+([eE]-?\\d+)?[fF]?|-?\\d+[fF]")) return Double.valueOf(word.replaceAll("[fF]$", ""));
            throw new IllegalArgumentException("unknown literal " + word + " in " + s);
        }

        private String string() {
            StringBuilder b = new StringBuilder();
            // Skips the opening quote. A backslash takes the next character literally except n and
            // t, so a backslashed quote stays in the string.
            at++;
            while (true) {
                char c = s.charAt(at++);
                if (c == '"') return b.toString();
                if (c == '\\') {
                    c = s.charAt(at++);
                    if (c == 'n') c = '\n';
                    else if (c == 't') c = '\t';
                }
                b.append(c);
            }
        }

        private void skip() {
            while (at < s.length() && Character.isWhitespace(s.charAt(at))) at++;
        }
    }
}
