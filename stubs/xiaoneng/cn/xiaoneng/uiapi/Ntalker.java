// Stand-in for the Xiaoneng (NTalker) chat SDK: no chat is opened.
package cn.xiaoneng.uiapi;

import android.content.Context;
import android.util.Log;

public class Ntalker {

    private static final Ntalker INSTANCE = new Ntalker();

    public static Ntalker getBaseInstance() {
        return INSTANCE;
    }

    /**
     * The chat screen is part of the SDK, which this build does not have: nothing opens.
     * The callers pass no chat parameters (null).
     */
    public void startChat(Context context, String settingId, String groupName, Object chatParams) {
        Log.i("Ntalker", "startChat(" + settingId + ", " + groupName + "): no chat screen in this build");
    }
}
