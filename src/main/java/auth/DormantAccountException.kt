/*
 * Unchecked exception that carries the dormant account it refers to.
 */
package auth

class DormantAccountException(val dormantAccount: DormantAccount) : RuntimeException()
