package com.dratatia.singlescreen;

import static com.dratatia.singlescreen.AppHarness.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dratatia.singlescreen.fragment.FragmentHibernation;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.LocalDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: the station login and its data load. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        freshBackend();
    }

    @Test
    public void loginLoadsTheStationDataAndOpensTheAds() {
        MainActivity activity = loggedIn();

        assertTrue(fragmentIn(activity, R.id.fragment_adv) instanceof FragmentHibernation);
        LocalDatabase db = LocalDatabase.getInstance();
        assertEquals(1001L, db.getStation().getPosId().longValue());
        assertFalse(db.getServiceCategoryModel().getServiceCategories().isEmpty());
        assertNotNull(db.getTechModel().getRandomTech());
        SQLiteDatabase sql = db.getTechDailyModel().getReadableDatabase();
        try (Cursor c = sql.rawQuery("SELECT COUNT(*) FROM tech_daily", null)) {
            c.moveToFirst();
            assertTrue(c.getInt(0) > 0);
        }
        SharedPreferences pref = activity.getSharedPreferences(ConfigUtil.PREFS_LOGIN, Context.MODE_PRIVATE);
        assertEquals("salon-client-01", pref.getString(ConfigUtil.PREFS_CLIENTID, ""));
        assertFalse(pref.getString(ConfigUtil.PREFS_ENCRYPT_MSG, "").isEmpty());
    }
}
