package config

/** Period lists of the chart's indicators, read by the label formatters. */
object IndexConfigs {

    /** An indicator's periods as a comma list, e.g. "6,12,24". */
    open class Periods(private val periods: String) {
        fun periods(): String = periods
    }

    class BiasConfig(periods: String = "6,12,24") : Periods(periods)
    class EmaConfig(periods: String = "5,10,20,30,60") : Periods(periods)
    class MaConfig(periods: String = "5,10,20,40,60") : Periods(periods)
    class PbConfig(periods: String = "4,6,9,13,18,24") : Periods(periods)
    class RsiConfig(periods: String = "6,12,24") : Periods(periods)
    class SarConfig(periods: String = "4,2,20") : Periods(periods)
}
