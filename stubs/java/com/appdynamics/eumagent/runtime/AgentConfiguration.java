// Stand-in for the AppDynamics EUM agent runtime (com.appdynamics.eumagent.runtime), not served:
// the agent's start-up settings, made with a builder. The stand-in keeps what Instrumentation.start
// uses: it has no agent to hand the context to and checks no build-time instrumentation.
package com.appdynamics.eumagent.runtime;

import android.content.Context;

public final class AgentConfiguration {

    final String appKey;
    final boolean loggingEnabled;

    private AgentConfiguration(Builder builder) {
        appKey = builder.appKey;
        loggingEnabled = builder.loggingEnabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String appKey;
        private boolean loggingEnabled;

        public Builder withAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder withContext(Context context) {
            return this;
        }

        public Builder withCompileTimeInstrumentationCheck(boolean check) {
            return this;
        }

        public Builder withLoggingEnabled(boolean enabled) {
            this.loggingEnabled = enabled;
            return this;
        }

        public AgentConfiguration build() {
            return new AgentConfiguration(this);
        }
    }
}
