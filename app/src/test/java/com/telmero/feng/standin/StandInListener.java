package com.telmero.feng.standin;

import com.telmero.stub.StandInServer;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

/**
 * Registered as surefire's "listener": runs in the forked test JVM but OUTSIDE Robolectric's sandbox class loader, so
 * one stand-in (stubs/server) serves the whole run. It starts before the first test, with the SunJSSE TLS warm-up that
 * must happen before Robolectric makes Conscrypt provider #1. Test code talks to it over HTTP only, never through
 * StandInServer (the sandbox would load a second copy of the class).
 */
public class StandInListener extends RunListener {
  @Override
  public void testRunStarted(Description description) throws Exception {
    StandInServer.startForTests();
  }

  @Override
  public void testRunFinished(Result result) {
    StandInServer.stopForTests();
  }
}
