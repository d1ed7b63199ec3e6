package ids;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bannanutsforzendless.computerprank.R;
import org.junit.jupiter.api.Test;

class IdHoldersTest {
    @Test
    void mainLayoutIdIsTheAppsLayout() {
        // The literal in MainIds holds only while public.xml pins activity_main to it.
        assertEquals(R.layout.activity_main, MainIds.mainLayoutId);
    }
}
