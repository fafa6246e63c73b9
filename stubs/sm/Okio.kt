// Stand-ins for okio's Source and Sink under the code's short names (sm.b0_2 = okio.Source, sm.z_2 = okio.Sink).
package sm

typealias b0_2 = okio.Source
typealias z_2 = okio.Sink
