package com.dratatia.singlescreen;

import static com.dratatia.singlescreen.AppHarness.*;
import static org.junit.Assert.*;

import android.widget.EditText;

import com.dratatia.singlescreen.fragment.FragmentCustomer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J4, J5, J5b, J6, J11, J12: the advertisement screen and the check-in by phone. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {

    @Before
    public void setUp() throws Exception {
        freshBackend();
    }

    @Test
    public void knownCustomerOpensThePrefilledForm() {
        MainActivity activity = loggedIn();
        FragmentCustomer form = checkIn(activity, "4085550101");
        EditText first = form.getView().findViewById(R.id.edtFirstName);
        assertEquals("Anna", first.getText().toString());
    }
}
