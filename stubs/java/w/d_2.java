// Stand-in for the Executor type CameraX's PreviewView takes.
package w;

import java.util.concurrent.Executor;

public interface d_2 extends Executor {
}
