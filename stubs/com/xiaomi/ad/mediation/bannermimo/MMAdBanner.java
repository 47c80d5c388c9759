// Stand-in for the Xiaomi ad mediation SDK's banner loader (the project only declares a field of it).
package com.xiaomi.ad.mediation.bannermimo;

public class MMAdBanner {
}
