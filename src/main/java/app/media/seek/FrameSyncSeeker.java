/*
 * Binary-search seeker for FLAC streams that measures positions in sample numbers: the library
 * converts the target time through getSampleNumber and repeatedly asks SyncPositionFinder to judge
 * a byte position. The finder scans forward for a frame whose two-byte sync code matches and whose
 * header validates, reads that frame's first sample number, then does the same for the next frame
 * and compares both with the target. Scans use only the peek position, so they leave the input's
 * read position where it was.
 */
package app.media.seek;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.UdpDataSource;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.FlacFrameReader;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.extractor.ExtractorUtil;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Objects;

public final class FrameSyncSeeker extends BinarySearchSeeker {
    public static final class SyncPositionFinder implements BinarySearchSeeker.TimestampSeeker {
        public final FlacFrameReader.SampleNumberHolder frameHolder = new FlacFrameReader.SampleNumberHolder();
        public final FlacStreamMetadata format;
        public final int syncCode;

        public SyncPositionFinder(FlacStreamMetadata format, int syncCode) {
            this.format = format;
            this.syncCode = syncCode;
        }

        @Override // extractor.BinarySearchSeeker.TimestampSeeker
        public BinarySearchSeeker.TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimeUs) throws IOException {
            long originalPosition = input.getPosition();
            long firstFramePosition = scanForSync(input);
            long firstFrameLimit = input.getPeekPosition();
            // Skipping at least 6 bytes past the first frame's start keeps the second scan from
            // matching the same header again.
            input.advancePeekPosition(Math.max(6, this.format.minFrameSize));
            long secondFrameTimeUs = scanForSync(input);
            long secondFrameLimit = input.getPeekPosition();
            // With the first frame at sample 4096 and the second at 8192, a target of 5000 is
            // found at the first frame's start, 9000 is underestimated from the second frame, and
            // 1000 is overestimated back at the starting position.
            return (firstFramePosition > targetTimeUs || secondFrameTimeUs <= targetTimeUs) ? secondFrameTimeUs <= targetTimeUs ? BinarySearchSeeker.TimestampSearchResult.underestimatedResult(secondFrameTimeUs, secondFrameLimit) : BinarySearchSeeker.TimestampSearchResult.overestimatedResult(firstFramePosition, originalPosition) : BinarySearchSeeker.TimestampSearchResult.targetFoundResult(firstFrameLimit);
        }

        public final long scanForSync(ExtractorInput input) throws IOException {
            // Stops 6 bytes short of the end; reaching that bound means no frame was found.
            while (input.getPeekPosition() < input.getLength() - 6L) {
                FlacStreamMetadata format = this.format;
                int syncCode = this.syncCode;
                FlacFrameReader.SampleNumberHolder frameHolder = this.frameHolder;
                long framePosition = input.getPeekPosition();
                byte[] header = new byte[2];
                boolean found = false;
                input.peekFully(header, 0, 2);
                // The sync code is compared as a big-endian 16-bit value; on mismatch the peek is
                // rewound to the candidate byte before stepping one byte on.
                if (((header[0] & 0xff) << 8 | header[1] & 0xff) != syncCode) {
                    input.resetPeekPosition();
                    input.advancePeekPosition((int) (framePosition - input.getPosition()));
                } else {
                    // Sync code matched: peek the rest of the frame header and validate it
                    ParsableByteArray buffer = new ParsableByteArray(16);
                    System.arraycopy(header, 0, buffer.getData(), 0, 2);
                    buffer.setLimit(ExtractorUtil.peekToLength(input, buffer.getData(), 2, 14));
                    // Rewinding to the frame start after peeking the header leaves the peek
                    // position there when the header validates, which searchForTimestamp records
                    // as the frame's position.
                    input.resetPeekPosition();
                    input.advancePeekPosition((int) (framePosition - input.getPosition()));
                    found = FlacFrameReader.checkAndReadFrameHeader(buffer, format, syncCode, frameHolder);
                }
                if (found) {
                    break;
                }
                input.advancePeekPosition(1);
            }
            if (input.getPeekPosition() >= input.getLength() - 6L) {
                input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
                // With no frame found, the peek moves to the stream length and totalSamples is
                // reported, so a search near the end is judged as if a frame started there.
                return this.format.totalSamples;
            }
            return this.frameHolder.sampleNumber;
        }
    }

    public FrameSyncSeeker(FlacStreamMetadata format, int syncCode, long inputLength, long inputLimit) {
        // The search spans samples 0 to totalSamples between the two byte bounds, using the
        // estimated frame size as the bytes-per-frame hint and max(6, minFrameSize) as the
        // smallest range still searched.
        super(Objects.requireNonNull(format)::getSampleNumber, new SyncPositionFinder(format, syncCode), format.getDurationUs(), 0L, format.totalSamples, inputLength, inputLimit, estimateFrameSize(format), Math.max(6, format.minFrameSize));
    }

    // Average of the frame size bounds, or an estimate from block size, channels and bit depth
    private static long estimateFrameSize(FlacStreamMetadata format) {
        long estimatedFrameSize;
        long frameSizeAdjustment;
        if (format.maxFrameSize > 0) {
            // With frame sizes 1000 and 3000 the estimate is 2000 + 1 = 2001.
            estimatedFrameSize = (((long) format.maxFrameSize) + format.minFrameSize) / 2L;
            frameSizeAdjustment = 1;
        } else {
            // Without a max frame size: a fixed block size of 4096 with 2 channels of 16 bits
            // gives 4096 × 2 × 16 / 8 = 16384, plus 64 = 16448; varying block sizes fall back to
            // 4096 samples.
            long v = (format.minBlockSizeSamples == format.maxBlockSizeSamples && format.minBlockSizeSamples > 0) ? (long) format.minBlockSizeSamples : 4096;
            estimatedFrameSize = v * format.channels * format.bitsPerSample / 8L;
            frameSizeAdjustment = 64;
        }
        return estimatedFrameSize + frameSizeAdjustment;
    }
}
