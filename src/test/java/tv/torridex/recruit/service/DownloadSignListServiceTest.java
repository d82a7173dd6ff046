/*
 * Deletes the export folder, starts the sign-up list export service with a BriefId extra, and
 * checks that the service has created that folder again.
 */
package tv.torridex.recruit.service;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import tv.torridex.recruit.common.server.ServerConfig;

/** The sign-up list export service prepares its folder for the exported sheet. */
@RunWith(RobolectricTestRunner.class)
public class DownloadSignListServiceTest {

    @Test
    public void makesTheExcelFolder() {
        File excel = new File(ServerConfig.PATH_EXCEL);
        excel.delete();
        Robolectric.buildService(DownloadSignListService.class,
                new Intent(RuntimeEnvironment.getApplication(), DownloadSignListService.class).putExtra("BriefId", "b1"))
                .create().startCommand(0, 1);
        // isDirectory is false both for a missing path and for a plain file, so only a real
        // directory passes.
        assertTrue(excel.isDirectory());
    }
}
