/* Stand-in for Firebase Remote Config, which no registry here serves: only its type is declared. */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
}
