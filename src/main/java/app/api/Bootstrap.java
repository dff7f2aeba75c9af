/*
 * Starts the service layer with the application and all given tasks, then runs each task in
 * argument order with the application as its context.
 */
package app.api;

import android.app.Application;
import android.content.Context;

import service.api.AcbService;

public class Bootstrap {

    abstract public static class InitTask {
        public abstract void execute(Context context);
    }

    public static void init(Application app, InitTask ...initTasks) {
        AcbService.initialize(app, initTasks);
        for (InitTask task : initTasks) {
            task.execute(app);
        }
    }
}
