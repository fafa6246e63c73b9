// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's shaded protobuf message.
package ads;

public interface ProtoMessage {
    ProtoBytes toBytes();
}
