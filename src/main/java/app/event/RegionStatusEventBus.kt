/*
 * Event bus subclass that carries RegionStatusEvent values through EventBus's shared flow.
 */
package app.event

import app.event3.RegionStatusEvent

class RegionStatusEventBus : EventBus<RegionStatusEvent>()
