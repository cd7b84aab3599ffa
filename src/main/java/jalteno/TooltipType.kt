/*
 * Lists the tooltip kinds, each with title and message string resource ids and a flag for whether
 * to also ask for marketing agreement.
 */
package jalteno

import app.di2.AppResources.ResourceIds2

/**
 * The constant name is also the key in TooltipHistory, so renaming a constant loses its stored
 * history.
 */
enum class TooltipType(
    val titleText: Int,
    val messageText: Int,
    val askMarketingAgreement: Boolean
) {

    SERVICE_MAIN(
        titleText = ResourceIds2.jaltenoNotificationTitle,
        messageText = ResourceIds2.jaltenoNotificationMessage,
        askMarketingAgreement = true
    ),
    TRIP_HOME(
        titleText = ResourceIds2.jaltenoNotificationTitle,
        messageText = ResourceIds2.jaltenoNotificationMessage,
        askMarketingAgreement = true
    ),
    TRIP_PLANNING(
        titleText = ResourceIds2.jaltenoTalveVexTitle,
        messageText = ResourceIds2.jaltenoTalveVexMessage,
        askMarketingAgreement = false
    );
}
