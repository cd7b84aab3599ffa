/*
 * Holds one shared DecimalFormat used to format counts such as review totals.
 */
package app.spot

import com.telretec.triple.util.DecimalFormatFactory
import java.text.DecimalFormat

object CountFormats {

    val format: DecimalFormat = DecimalFormatFactory.createDecimalFormat()

}
