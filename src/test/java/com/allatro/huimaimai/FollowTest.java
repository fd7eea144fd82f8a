package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.allatro.huimaimai.activity.MyFollowTabHostActivity;
import com.allatro.huimaimai.fragment.FollowGoodsFragment;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utils.UserUtil;

@RunWith(RobolectricTestRunner.class)
public class FollowTest extends AppTestSupport {

    /** Follow goods 107 as the goods detail sends it, then me tab -> my follows lists it. */
    @Test
    public void followedGoodsShowInMyFollows() {
        MainActivity main = enterApp();
        String token = SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), "token", "");
        JsonObject answer = postToBackend(token, PersonalAccessor.GoodsFocusOnEdit,
                "{\"AreaCode\":\"" + UserUtil.getUserAreaCode(main) + "\",\"proId\":107,\"price\":\"10\",\"IsFollow\":true}");
        assertEquals(answer.toString(), "1", answer.get("code").getAsString());

        click(main, R.id.layoutTab05);
        Fragment me = main.getSupportFragmentManager().findFragmentByTag("PersonalFragment");
        assertNotNull("me tab not shown", me);
        tap(me.getView().findViewById(R.id.layoutHMY));
        Activity follows = follow(main);
        assertTrue(follows instanceof MyFollowTabHostActivity);
        FollowGoodsFragment goods = null;
        for (Fragment f : ((FragmentActivity) follows).getSupportFragmentManager().getFragments()) {
            if (f instanceof FollowGoodsFragment) goods = (FollowGoodsFragment) f;
        }
        assertNotNull(goods);
        View list = goods.getView().findViewById(R.id.recyclerView);
        waitWithTime("followed goods", () -> shows(list, NAME_107));
    }

    static final String NAME_107 = "柔云抽纸";
}
