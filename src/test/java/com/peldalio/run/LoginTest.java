package com.peldalio.run;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.peldalio.run.ui.activity.MainActivity;

import org.junit.Test;

public class LoginTest extends AppTestBase {
    @Test
    public void passwordLoginStoresSessionAndOpensMain() {
        Intent next = login(STUDENT, STUDENT_PSD);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("std-1", userInfo().getFk_Std());
    }
}
