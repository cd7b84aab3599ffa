/*
 * Event wrapping a Me response as its value.
 */
package app.event3

import com.telretec.triple.api.model.response.Me

class MeEvent(source: Me) : Wrapper<Me>(source)
