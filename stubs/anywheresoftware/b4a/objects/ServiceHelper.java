// Stand-in for the runtime's service helper and the starter handshake: no module's create runs
// before the starter service's Service_Create has run.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.HashSet;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
    }

    public static class StarterHelper {
        private static boolean starterDone, starterRequested;
        private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();
        private static final HashSet<BA> createPending = new HashSet<BA>();

        private static void requestStarter(Context context) {
            if (starterRequested)
                return;
            starterRequested = true;
            try {
                context.startService(new Intent(context, Class.forName(context.getPackageName() + ".starter")));
            } catch (ClassNotFoundException e) {
                starterDone = true;
            }
        }

        /** True when the activity may build itself now; else runnable runs once the starter is ready. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable runnable, boolean notUsed) {
            if (starterDone)
                return true;
            waiting.add(runnable);
            requestStarter(activity);
            return false;
        }

        /** True when the service may raise its create event now. */
        public static boolean startFromServiceCreate(BA processBA, boolean isStarter) {
            if (isStarter || starterDone)
                return true;
            createPending.add(processBA);
            requestStarter(processBA.context);
            return false;
        }

        /** Called by the starter once its Service_Create has run: the waiting modules go on. */
        public static void runWaitForLayouts() {
            starterDone = true;
            createPending.clear();
            for (Runnable r : waiting)
                BA.handler.post(r);
            waiting.clear();
        }

        /** True when the start runnable has run here; false when the caller must queue it. */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            if (!starterDone || createPending.contains(processBA))
                return false;
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable runnable) {
            if (starterDone)
                BA.handler.post(runnable);
            else
                waiting.add(runnable);
        }

        public static void removeWaitForLayout() {
        }

        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
            IntentWrapper iw = new IntentWrapper();
            if (intent != null && intent.hasExtra("b4a_internal_intent"))
                iw.setObject((Intent) intent.getParcelableExtra("b4a_internal_intent"));
            else
                iw.setObject(intent);
            return iw;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> notUsed) {
            context.startService(intent);
        }
    }
}
