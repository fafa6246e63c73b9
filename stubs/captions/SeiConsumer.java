// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's shaded ExoPlayer CeaUtil: reads the CEA-608/708
// caption data out of SEI messages and writes it to each output.
package captions;

import ads.ParsableBytes;
import ads.SampleOutput;

public final class SeiConsumer {
    private static final int PAYLOAD_TYPE_CC = 4;
    private static final int COUNTRY_CODE = 0xB5;
    private static final int PROVIDER_CODE_ATSC = 0x31;
    private static final int PROVIDER_CODE_DIRECTV = 0x2F;
    private static final int USER_ID_GA94 = 0x47413934;
    private static final int USER_DATA_TYPE_CODE_MPEG_CC = 0x3;
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private SeiConsumer() {}

    public static void consume(long presentationTimeUs, ParsableBytes seiBuffer, SampleOutput[] outputs) {
        while (seiBuffer.bytesLeft() > 1) {
            int payloadType = readNon255TerminatedValue(seiBuffer);
            int payloadSize = readNon255TerminatedValue(seiBuffer);
            int nextPayloadPosition = seiBuffer.getPosition() + payloadSize;
            if (payloadSize == -1 || payloadSize > seiBuffer.bytesLeft()) {
                // A malformed payload skips the rest of the unit silently in this stub, while
                // ExoPlayer's CeaUtil also logs a warning.
                nextPayloadPosition = seiBuffer.limit();
            } else if (payloadType == PAYLOAD_TYPE_CC && payloadSize >= 8) {
                int countryCode = seiBuffer.readUnsignedByte();
                int providerCode = seiBuffer.readUnsignedShort();
                int userIdentifier = 0;
                if (providerCode == PROVIDER_CODE_ATSC) userIdentifier = seiBuffer.readInt();
                int userDataTypeCode = seiBuffer.readUnsignedByte();
                if (providerCode == PROVIDER_CODE_DIRECTV) seiBuffer.skipBytes(1);
                boolean supported = countryCode == COUNTRY_CODE
                        && (providerCode == PROVIDER_CODE_ATSC || providerCode == PROVIDER_CODE_DIRECTV)
                        && userDataTypeCode == USER_DATA_TYPE_CODE_MPEG_CC;
                if (providerCode == PROVIDER_CODE_ATSC) supported &= userIdentifier == USER_ID_GA94;
                if (supported) consumeCcData(presentationTimeUs, seiBuffer, outputs);
            }
            seiBuffer.setPosition(nextPayloadPosition);
        }
    }

    /**
     * This is private here, while ExoPlayer's CeaUtil makes consumeCcData public.
     */
    private static void consumeCcData(long presentationTimeUs, ParsableBytes ccDataBuffer, SampleOutput[] outputs) {
        int firstByte = ccDataBuffer.readUnsignedByte();
        if ((firstByte & 0x40) == 0) return;
        int ccCount = firstByte & 0x1F;
        ccDataBuffer.skipBytes(1);
        int sampleLength = ccCount * 3;
        int sampleStartPosition = ccDataBuffer.getPosition();
        for (SampleOutput output : outputs) {
            ccDataBuffer.setPosition(sampleStartPosition);
            output.sampleData(ccDataBuffer, sampleLength);
            if (presentationTimeUs != TIME_UNSET) output.sampleMetadata(presentationTimeUs, 1, sampleLength, 0);
        }
    }

    private static int readNon255TerminatedValue(ParsableBytes buffer) {
        int b;
        int value = 0;
        do {
            if (buffer.bytesLeft() == 0) return -1;
            b = buffer.readUnsignedByte();
            value += b;
        } while (b == 0xFF);
        return value;
    }
}
