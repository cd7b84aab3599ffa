/*
 * Carries two flags that record acceptance of the marketing terms and the location terms.
 */
package app.auth

class TermsAgreement(
    val acceptMarketingTerms: Boolean,
    val acceptLocationTerms: Boolean
)
