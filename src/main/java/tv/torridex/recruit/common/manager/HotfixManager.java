package tv.torridex.recruit.common.manager;

import timber.log.Timber;

/**
 * 补丁管理. No hotfix service is linked into this build: fixes arrive with a new version (see the
 * version check on the about page), so the query finds no patch.
 */
public class HotfixManager {

    public static void queryAndLoadNewPatch() {
        Timber.d("queryAndLoadNewPatch: no hotfix service, nothing to load");
    }
}
