/*
 * Boots the app under Robolectric, lets the splash pass, then prints the top activity's class name
 * and each visible screen line.
 */
package imperio.comercial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the app from its launcher activity, with the server stand-in
 * running, and prints what the screen shows after the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The result of Servidor.start goes into system property imperio.servidor before
        // Host.start, so the app can read it from launch.
        System.setProperty("imperio.servidor", servidor.Servidor.start(0));
        Host h = Host.start();
        h.advance(2100);
        System.out.println("---- " + h.top().getClass().getSimpleName() + " ----");
        for (String line : h.screen())
            System.out.println(line);
    }
}
