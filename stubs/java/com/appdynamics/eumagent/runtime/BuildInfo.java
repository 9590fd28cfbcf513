// Stand-in for the AppDynamics EUM agent runtime (com.appdynamics.eumagent.runtime), not served:
// the build-id flag the agent's build plugin generates and the instrumented classes set on load.
package com.appdynamics.eumagent.runtime;

public final class BuildInfo {

    public static boolean appdynamicsGeneratedBuildId_c09ad243_4ef9_4586_b869_85cacd666ddd;

    private BuildInfo() {
    }
}
