// Engine stand-in: keeps the engine's objects behind the handles it gives to Java, as the native engine does.
package engine;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The engine's records by handle. A record lives while proxies retain it.
 */
public final class Records {
    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final Map<Long, Object> records = new ConcurrentHashMap<>();
    private static final Map<Long, Integer> references = new ConcurrentHashMap<>();

    private Records() {
    }

    public static long put(Object record) {
        long handle = nextHandle.getAndIncrement();
        records.put(handle, record);
        return handle;
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(long handle) {
        return (T) records.get(handle);
    }

    public static void retain(long handle) {
        references.merge(handle, 1, Integer::sum);
    }

    public static void release(long handle) {
        if (references.merge(handle, -1, Integer::sum) <= 0) {
            references.remove(handle);
            records.remove(handle);
        }
    }
}
