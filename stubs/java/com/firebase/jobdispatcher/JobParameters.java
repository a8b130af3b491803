// Stand-in for Firebase JobDispatcher's JobParameters: the job being run (the app reads nothing of it).
package com.firebase.jobdispatcher;

public interface JobParameters {
}
