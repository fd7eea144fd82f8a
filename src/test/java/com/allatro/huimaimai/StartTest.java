package com.allatro.huimaimai;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void passwordLoginOpensMainActivity() {
        Activity main = logIn(PHONE, PASSWORD);
        assertTrue(main instanceof MainActivity);
    }
}
