package com.allatro.huimaimai;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.activity.HuiBiListActivity;
import com.allatro.huimaimai.activity.HuiBiWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppTestSupport {

    /** Me tab -> HuiBi entry -> wallet shows the balance -> HuiBi ledger lists the records. */
    @Test
    public void walletShowsHuiBiBalanceAndLedgerListsRecords() {
        MainActivity main = enterApp();
        click(main, R.id.layoutTab05);
        Fragment me = main.getSupportFragmentManager().findFragmentByTag("PersonalFragment");
        assertNotNull("me tab not shown", me);
        tap(me.getView().findViewById(R.id.layoutHB));
        Activity wallet = follow(main);
        assertTrue(wallet instanceof HuiBiWalletActivity);
        waitFor("HuiBi balance", () -> text(wallet, R.id.txtHuibi).matches("1500(\\.0)?"));

        click(wallet, R.id.layout02);
        Activity list = follow(wallet);
        assertTrue(list instanceof HuiBiListActivity);
        View root = list.findViewById(android.R.id.content);
        waitFor("HuiBi stats", () -> "1500".equals(text(list, R.id.txtHuibi)) && shows(root, "收入 1500"));
        // newest first; the screen lays out the first row, the adapter holds both records
        RecyclerView records = list.findViewById(R.id.recyclerView);
        waitFor("HuiBi records", () -> records.getAdapter().getItemCount() == 2 && shows(records, "订单返慧币") && shows(records, "+500"));
    }
}
