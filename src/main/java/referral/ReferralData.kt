/*
 * Base for share payloads, giving each a settable share medium.
 */
package referral

abstract class ReferralData{
    abstract var medium: ShareMedium
}
