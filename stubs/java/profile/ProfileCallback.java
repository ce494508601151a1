// Stand-in for androidx's ProfileInstaller.DiagnosticsCallback: only the methods CompatHolder implements.
package profile;

public interface ProfileCallback {

    void onProfileCompressed();

    void onReceiveResult(int p_resultCode, Object p_resultData);
}
