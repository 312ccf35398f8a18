/*
 * Matches each call by reflection to a public AppActivity method with that name and argument count
 * whose parameter types the words convert to. It then invokes the method and runs the main looper
 * before printing the result.
 */
package com.jalbenor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Plays Unity's part: starts AppActivity, then makes each call of -Dcalls ("Method arg arg;...") on it
 * by name, as AndroidJavaObject.Call does, and prints what it returned. README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityPlays
{
    @Test
    public void play() throws Exception
    {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        System.out.println("started " + activity.getClass().getName());
        // Without the property, the empty default splits to one empty entry, which is skipped
        // below, as is a blank entry between semicolons.
        for (String call : System.getProperty("calls", "").split(";"))
        {
            String[] words = call.trim().split("\\s+");
            if (words[0].isEmpty())
            {
                continue;
            }
            String[] args = Arrays.copyOfRange(words, 1, words.length);
            // Of the methods that take these arguments, the one with the fewest String parameters.
            Method method = null;
            Object[] values = null;
            // "Track Win level=3" fits both Track(String, String) and Track(String, HashMap); the
            // HashMap one has one String, so it wins. When the counts are equal, the first method
            // getMethods gives is kept.
            int strings = Integer.MAX_VALUE;
            for (Method candidate : AppActivity.class.getMethods())
            {
                if (!candidate.getName().equals(words[0]) || candidate.getParameterCount() != args.length)
                {
                    continue;
                }
                Object[] converted = convert(candidate.getParameterTypes(), args);
                int candidateStrings = (int) Arrays.stream(candidate.getParameterTypes()).filter(String.class::equals).count();
                if (converted != null && candidateStrings < strings)
                {
                    method = candidate;
                    values = converted;
                    strings = candidateStrings;
                }
            }
            if (method == null)
            {
                // An unmatched call throws here, which ends the run and fails the test.
                throw new IllegalArgumentException("AppActivity has no method for: " + call.trim());
            }
            Object result = method.invoke(activity, values);
            // Runs what the call posted, so its callbacks are logged before the result line.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(call.trim() + " -> " + (method.getReturnType() == void.class ? "done" : result));
        }
    }

    /** The arguments as the parameters' types, or null where one does not fit. */
    static Object[] convert(Class<?>[] types, String[] args)
    {
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++)
        {
            if (types[i] == String.class)
            {
                values[i] = args[i];
            }
            else if (types[i] == boolean.class && (args[i].equals("true") || args[i].equals("false")))
            {
                // Only lowercase true and false fit; True is rejected.
                values[i] = Boolean.parseBoolean(args[i]);
            }
            else if (types[i] == int.class && args[i].matches("-?\\d+"))
            {
                // An optional minus and digits; a value outside int range passes the pattern but
                // makes parseInt throw.
                values[i] = Integer.parseInt(args[i]);
            }
            else if (types[i] == HashMap.class && args[i].contains("="))
            {
                HashMap<String, String> map = new HashMap<String, String>();
                for (String pair : args[i].split("&"))
                {
                    // level=3&coins=20 gives {level=3, coins=20}; a pair without = gets an empty
                    // value, and a repeated key keeps its last value.
                    String[] keyValue = pair.split("=", 2);
                    map.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
                }
                values[i] = map;
            }
            else
            {
                // Any other parameter type, or a word that does not fit, rejects the whole method.
                return null;
            }
        }
        return values;
    }
}
