/*
 * AccountBaseActivity calls this once with the account activity after injection.
 */
package com.telretec.triple.feature.account;

public interface AccountActivityListener {
    void onAccountActivityReady(AccountActivity activity);
}
