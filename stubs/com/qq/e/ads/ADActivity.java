// Stand-in for the Tencent ads (GDT) SDK's ad landing-page activity.
package com.qq.e.ads;

import android.app.Activity;

public class ADActivity extends Activity {
}
