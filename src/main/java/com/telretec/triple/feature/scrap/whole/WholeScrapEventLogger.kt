/*
 * Event-logger type for the screen; inherits ScrapItemActions, adds nothing.
 */
package com.telretec.triple.feature.scrap.whole

import app.scrap.ui.ScrapItemActions

interface WholeScrapEventLogger : ScrapItemActions
