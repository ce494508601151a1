// Stand-in for the Executor type CameraX's PreviewView takes (obfuscated as w.d_2).
package w;

import java.util.concurrent.Executor;

public interface d_2 extends Executor {
}
