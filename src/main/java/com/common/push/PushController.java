/*
 * Contract for a push service: alias binding and start/stop.
 */
package com.common.push;

public interface PushController {
  void setAlias(String alias);

  void unBindAlias(String alias);

  void startPush();

  void stopPush();
}
