/*
 * A single getter; an implementation returns the id of its one account.
 */
package unnamed;

/**
 * The configuration of one messaging account (the CleverTap instance configuration): the account
 * id under which the account's own stores are kept.
 */
public interface AccountConfig {
    String getAccountId();
}
