/*
 * Empty final subclass exposing the ad SDK's DownloadService here.
 */
package com.garrino.game.mob;

import com.qq.e.comm.DownloadService;

public final class MagicService extends DownloadService {

}
