// Stand-in for the Xiaomi ad mediation SDK's reward granted after a rewarded video.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
