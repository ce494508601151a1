/*
 * Creates at most one loader per kind on first request, caches it, and forwards the load calls to
 * it.
 */
package k2;

import android.app.Application;

import com.talreren.cvr.resource_loader.CharacterSetLoader;
import com.talreren.cvr.resource_loader.ModelOrDictionaryLoader;
import com.talreren.cvr.resource_loader.ParserResourceLoader;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One loader per kind: 0 models, 1 code specifications, 2 dictionaries, 3 confusable characters,
 * 4 overlapping characters.
 */
public final class ResourceLoader {
    /**
     * The names already handed to loadAll, by key.
     */
    public static final ConcurrentHashMap<String, CopyOnWriteArrayList<String>> itemLists = new ConcurrentHashMap<>();
    private static final ResourceLoader[] instances = new ResourceLoader[5];

    private final internal.ResourceLoader loader;

    private ResourceLoader(internal.ResourceLoader loader) {
        this.loader = loader;
    }

    /**
     * Synchronized so that concurrent first calls create a single loader for each kind. The array
     * holds five slots, so a kind of 5 or -1 throws ArrayIndexOutOfBoundsException before the
     * switch is reached.
     */
    public static synchronized ResourceLoader getInstance(int kind) {
        if (instances[kind] == null) {
            // Kinds 0 and 2 share ModelOrDictionaryLoader, told apart by its argument 0 or 1;
            // kinds 3 and 4 share CharacterSetLoader in the same way.
            instances[kind] = new ResourceLoader(switch (kind) {
                case 0 -> new ModelOrDictionaryLoader(0);
                case 1 -> new ParserResourceLoader();
                case 2 -> new ModelOrDictionaryLoader(1);
                case 3 -> new CharacterSetLoader(0);
                default -> new CharacterSetLoader(1);
            });
        }
        return instances[kind];
    }

    public boolean loadModel(Application application, String name, int flags) {
        return loader.loadResource(application, name, flags);
    }

    /**
     * The list passed in lets the loader skip names it has already loaded.
     */
    public void loadAll(Application application, CopyOnWriteArrayList<String> loaded) {
        loader.loadAllResources(application, loaded);
    }
}
