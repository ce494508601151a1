package scheduling;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Runs delayed layer tasks; pendingTasks holds the task still pending for each layer id.
 */
public final class LayerTaskScheduler extends ScheduledThreadPoolExecutor {
    public static LayerTaskScheduler instance;
    public final Map<Integer, ScheduledFuture<?>> pendingTasks = new ConcurrentHashMap<>();

    public LayerTaskScheduler(int corePoolSize) {
        super(corePoolSize);
    }
}
