// Stand-in for an EMMA SDK interface (the SDK is not served by any registry; the first commit holds only
// part of it), with the members the first commit's files call.
package io.emma.android.interfaces;

import io.emma.android.model.internal.EMMARule;

public interface EMMARuleHandler {
    void onRuleReceived(EMMARule rule);
}
