/*
 * Eleven message classes, each extending e, that keep optional protobuf fields as a value paired
 * with a has-flag and move those fields to and from the protobuf wire format. Setters store a
 * value and raise its flag. a(c_2) writes only flagged fields, in ascending field number. b() adds
 * up the sizes of the same flagged fields and stores the total in cachedSize, which a() reads back
 * lazily. readFields loops over incoming key values, sends known keys to the setters and passes
 * any other key to the inherited a(b, int). NamedPayload, Envelope and ExtendedRecord each hold a
 * nested Coordinates, built fresh for every occurrence read.
 */
package unnamed;

import com.google.protobuf.micro.a;
import com.google.protobuf.micro.b;
import com.google.protobuf.micro.c_2;
import com.google.protobuf.micro.e;

import java.io.IOException;

/**
 * Message types built on the micro protobuf runtime.
 */
public final class ProtoMessages {

    /**
     * Message with an optional boolean override flag and three optional int fields.
     */
    public static final class Coordinates extends e {
        /**
         * Each has-flag starts false and becomes true only through its setter, which readFields
         * also calls. Nothing in this class clears a flag, so once a field is present it stays
         * present for the life of the instance.
         */
        private boolean hasOverride;
        private boolean hasState;
        private boolean hasAttribution;
        private boolean hasPriority;
        /**
         * These defaults are what the getters return while the matching flag is false. They are
         * never written as such, because serialization checks the flags, not the values; a field
         * explicitly set to 0 or false is still written.
         */
        private boolean override = false;
        private int state = 0;
        private int attribution = 0;
        private int priority = 0;
        /**
         * -1 marks the size as not yet computed. a() only tests for a negative value, so any total
         * from b(), including 0 for a message with no flags set, counts as cached.
         */
        private int cachedSize = -1;

        /**
         * Builds an empty instance, fills it through the inherited a(byte[]) and casts the result
         * back. If that call returned anything other than a Coordinates, the cast would throw
         * ClassCastException.
         */
        public static Coordinates parseFrom(byte[] paramArrayOfByte) {
            return (Coordinates) (new Coordinates()).a(paramArrayOfByte);
        }

        /**
         * Returns the cached serialized size and runs b() only while cachedSize is still negative.
         * No setter resets cachedSize, so after the first a() call the returned value describes
         * the fields as they were when b() last ran. Calling b() directly brings it up to date.
         */
        @Override
        public int a() {
            if (this.cachedSize < 0) {
                b();
            }
            return this.cachedSize;
        }

        /**
         * Sends the inherited parse entry point to readFields, so both paths share one loop. The
         * value returned is this same instance, now filled.
         */
        @Override
        public e a(b paramb) {
            return readFields(paramb);
        }

        /**
         * Field numbers here are 1, 3, 4 and 5; number 2 is not written or read by this message.
         * The flag checks and numbers must match those in b(), or the stored size will disagree
         * with the bytes written.
         */
        @Override
        public void a(c_2 paramc_2) throws IOException {
            if (hasOverride()) {
                paramc_2.a(1, getOverride());
            }
            if (hasState()) {
                paramc_2.a(3, getState());
            }
            if (hasAttribution()) {
                paramc_2.a(4, getAttribution());
            }
            if (hasPriority()) {
                paramc_2.a(5, getPriority());
            }
        }

        /**
         * Recomputes from scratch on each call and overwrites cachedSize. For example, with only
         * hasState set the result is the single c_2.c(3, ...) term, and with no flags set it is 0.
         */
        @Override
        public int b() {
            int size = 0;
            if (hasOverride()) {
                // The boolean term goes through c_2.b and the three int terms through c_2.c. Java
                // picks the overload from the getter's static type, the same way it picks the
                // writer overloads in a(c_2).
                size += c_2.b(1, getOverride());
            }
            if (hasState()) {
                size += c_2.c(3, getState());
            }
            if (hasAttribution()) {
                size += c_2.c(4, getAttribution());
            }
            if (hasPriority()) {
                size += c_2.c(5, getPriority());
            }
            this.cachedSize = size;
            return size;
        }

        public int getAttribution() {
            return attribution;
        }

        public boolean getOverride() {
            return override;
        }

        public boolean hasAttribution() {
            return hasAttribution;
        }

        public boolean hasState() {
            return this.hasState;
        }

        public boolean hasOverride() {
            return this.hasOverride;
        }

        /**
         * Marks field 4 present and returns this for chaining. For example, new
         * Coordinates().setState(2).setPriority(7) leaves hasState and hasPriority true and
         * hasOverride and hasAttribution false, so a(c_2) then writes only fields 3 and 5.
         */
        public Coordinates setAttribution(int paramInt) {
            this.hasAttribution = true;
            this.attribution = paramInt;
            return this;
        }

        public int getState() {
            return state;
        }

        public Coordinates setOverride(boolean paramBoolean) {
            this.hasOverride = true;
            this.override = paramBoolean;
            return this;
        }

        public Coordinates setState(int paramInt) {
            this.hasState = true;
            this.state = paramInt;
            return this;
        }

        /**
         * Each case value is a protobuf key: the field number times 8 plus the wire type, here
         * always type 0. So 8 is 1*8+0 for override, 24 is 3*8+0 for state and 40 is 5*8+0 for
         * priority. A key that appears twice calls its setter twice, so the later value wins.
         */
        public Coordinates readFields(b arg) {
            while (true) {
                int field_valueFromInput = arg.a();
                // A key of 0 ends the loop. A real protobuf key always has a field number of at
                // least 1, so 0 cannot name a field.
                if (field_valueFromInput == 0) break;
                switch (field_valueFromInput) {
                    case 8:
                        setOverride(arg.f());
                        continue;
                    case 24:
                        setState(arg.e());
                        continue;
                    case 32:
                        setAttribution(arg.e());
                        continue;
                    case 40:
                        setPriority(arg.e());
                        continue;
                }
                // Keys not in the switch go to the inherited a(b, int). That includes a known
                // field number arriving with another wire type, such as 26 for field 3. When that
                // call returns false, parsing stops at once and the fields already set are kept.
                if (!a(arg, field_valueFromInput)) {
                    return this;
                }
            }
            return this;
        }

        public int getPriority() {
            return priority;
        }

        public boolean hasPriority() {
            return hasPriority;
        }

        public Coordinates setPriority(int paramInt) {
            this.hasPriority = true;
            this.priority = paramInt;
            return this;
        }
    }


    /**
     * Wire message with three optional fields: a name, an alias and a
     * {@link Coordinates} sub-message.
     */
    public static final class NamedPayload extends e {
        /**
         * name and alias default to empty strings. details stays null until setDetails runs, so
         * callers need hasDetails() before using getDetails().
         */
        private String name = "";
        private String alias = "";
        private Coordinates details = null;

        private boolean hasName;
        private boolean hasAlias;
        private boolean hasDetails;
        private int cachedSize = -1;

        /**
         * Same pattern as the other parseFrom methods: an empty instance is filled by the
         * inherited a(byte[]) and cast back to NamedPayload.
         */
        public static NamedPayload parseFrom(byte[] paramArrayOfByte) {
            return (NamedPayload) new NamedPayload().a(paramArrayOfByte);
        }

        @Override
        public int a() {
            if (cachedSize < 0) {
                b();
            }
            return cachedSize;
        }

        @Override
        public e a(b paramb) {
            return readFields(paramb);
        }

        /**
         * Writes name, alias and details as fields 1, 2 and 3. Java picks the writer overload from
         * each getter's type, and the third call receives the Coordinates object itself.
         * hasDetails is only true after setDetails has accepted a non-null object.
         */
        @Override
        public void a(c_2 paramc_2) throws IOException {
            if (hasName()) {
                paramc_2.a(1, getName());
            }
            if (hasAlias()) {
                paramc_2.a(2, getAlias());
            }
            if (hasDetails()) {
                paramc_2.a(3, getDetails());
            }
        }

        /**
         * At most three terms are summed, and their flags and field numbers must mirror a(c_2).
         * With only name and alias set, the total is the first two terms and details adds nothing.
         */
        @Override
        public int b() {
            int size = 0;
            if (hasName()) {
                size += c_2.b(1, getName());
            }
            if (hasAlias()) {
                size += c_2.b(2, getAlias());
            }
            if (hasDetails()) {
                size += c_2.b(3, getDetails());
            }
            cachedSize = size;
            return size;
        }

        public Coordinates getDetails() {
            return details;
        }

        public boolean hasDetails() {
            return hasDetails;
        }

        /**
         * Stores the argument as given, with no null check, and marks field 1 present. setDetails
         * is the only setter in this class that rejects null.
         */
        public NamedPayload setName(String paramString) {
            hasName = true;
            this.name = paramString;
            return this;
        }

        public String getAlias() {
            return this.alias;
        }

        /**
         * Throws NullPointerException before touching either field, so a failed call leaves
         * hasDetails and details unchanged. This keeps hasDetails true only alongside a non-null
         * details.
         */
        public NamedPayload setDetails(Coordinates paramLocation) {
            if (paramLocation == null) {
                throw new NullPointerException();
            }
            hasDetails = true;
            this.details = paramLocation;
            return this;
        }

        /**
         * Marks field 2 present and overwrites any earlier alias, including one read from the
         * wire.
         */
        public NamedPayload setAlias(String paramString) {
            this.hasAlias = true;
            this.alias = paramString;
            return this;
        }

        public boolean hasName() {
            return this.hasName;
        }

        public String getName() {
            return this.name;
        }

        public boolean hasAlias() {
            return this.hasAlias;
        }

        /**
         * Keys 10, 18 and 26 are fields 1, 2 and 3 with wire type 2 (1*8+2, 2*8+2, 3*8+2). Any
         * other key, including 0, is handled as the shared loop describes.
         */
        public NamedPayload readFields(b arg) {
            while (true) {
                int field_valueFromInput = arg.a();
                if (field_valueFromInput == 0) break;
                switch (field_valueFromInput) {

                    case 10:
                        setName(arg.g());
                        continue;
                    case 18:
                        setAlias(arg.g());
                        continue;
                    case 26:
                        // A new Coordinates is created for each occurrence of key 26 and passed to
                        // arg.a before being stored. A repeated field 3 therefore replaces the
                        // earlier instance rather than merging into it.
                        Coordinates location = new Coordinates();
                        arg.a(location);

                        setDetails(location);
                        continue;
                }
                if (!a(arg, field_valueFromInput)) {
                    return this;
                }
            }
            return this;
        }
    }

    /**
     * Message with one optional bytes-style field numbered 1, held as an a value. While hasData is
     * false, getData() returns the static a.a assigned here.
     */
    public static final class BlobMessage extends e {
        private a data = a.a;
        private int cachedSize = -1;
        private boolean hasData;

        /**
         * An empty BlobMessage is filled through the inherited a(byte[]) and cast back; it has the
         * same ClassCastException behaviour as the other parseFrom methods.
         */
        public static BlobMessage parseFrom(byte[] paramArrayOfByte) {
            return (BlobMessage) new BlobMessage().a(paramArrayOfByte);
        }

        @Override
        public int a() {
            if (this.cachedSize < 0) {
                b();
            }
            return this.cachedSize;
        }

        @Override
        public e a(b paramb) {
            return readFields(paramb);
        }

        /**
         * Writes field 1 only when hasData is true, so a message with no data set produces no
         * field output at all.
         */
        @Override
        public void a(c_2 paramc_2) throws IOException {
            if (hasData()) {
                paramc_2.a(1, getData());
            }
        }

        @Override
        public int b() {
            // Single-field form of the size sum. The conditional gives c_2.b(1, getData()) when
            // the flag is set and 0 otherwise, and the result is stored in cachedSize before it is
            // returned.
            this.cachedSize = (0 + (hasData() ? (c_2.b(1, getData()) + 0) : 0));
            return this.cachedSize;
        }

        public BlobMessage readFields(b arg) {
            while (true) {
                int field_valueFromInput = arg.a();
                if (field_valueFromInput == 0) break;
                switch (field_valueFromInput) {

                    // 10 is field 1 with wire type 2 (1*8+2). The value from arg.h() goes straight
                    // to setData, so a repeated key leaves only the last value.
                    case 10:
                        setData(arg.h());
                        continue;
                }
                if (!a(arg, field_valueFromInput)) {
                    return this;
                }
            }
            return this;
        }

        public a getData() {
            return data;
        }

        public boolean hasData() {
            return hasData;
        }

        /**
         * Stores the reference with no null check and marks field 1 present, returning this for
         * chaining.
         */
        public BlobMessage setData(a paramByteStringMicro) {
            hasData = true;
            data = paramByteStringMicro;
            return this;

        }
    }

    /**
     * Message with two strings, two longs, a boolean and an int, all optional.
     */
    public static final class MixedRecord extends e {
        /**
         * Fields 1 to 6 in declaration order: two strings, two longs, a boolean and an int. Each
         * is paired with the has-flag of the same position below.
         */
        private String first = "";
        private String second = "";
        private long third = 0L;
        private long fourth = 0L;
        private boolean fifth = false;
        private int sixth = 0;
        private boolean hasFirst;
        private boolean hasSecond;
        private boolean hasThird;
        private boolean hasFourth;
        private boolean hasFifth;
        private boolean hasSixth;
        private int cachedSize = -1;

        public static MixedRecord parseFrom(byte[] paramArrayOfByte) {
            return (MixedRecord) new MixedRecord().a(paramArrayOfByte);
        }

        @Override
        public int a() {
            if (this.cachedSize < 0) {
                b();
            }
            return this.cachedSize;
        }

        @Override
        public e a(b paramb) {
            return readFields(paramb);
        }

        /**
         * Writes up to six fields in numeric order. The overload used for each is fixed by the
         * getter's static type (String, long, boolean or int), so changing a field's type changes
         * which writer call runs.
         */
        @Override
        public void a(c_2 paramc_2) throws IOException {
            if (hasFirst()) {
                paramc_2.a(1, getFirst());
            }
            if (hasSecond()) {
                paramc_2.a(2, getSecond());
            }
            if (hasThird()) {
                paramc_2.a(3, getThird());
            }
            if (hasFourth()) {
                paramc_2.a(4, getFourth());
            }
            if (hasFifth()) {
                paramc_2.a(5, getFifth());
            }
            if (hasSixth()) {
                paramc_2.a(6, getSixth());
            }
        }

        /**
         * The two longs and the int go through c_2.c and the strings and the boolean through
         * c_2.b, each chosen by argument type. Every term must use the same flag and field number
         * as its write in a(c_2).
         */
        @Override
        public int b() {
            int size = 0;
            if (hasFirst()) {
                size += c_2.b(1, getFirst());
            }
            if (hasSecond()) {
                size += c_2.b(2, getSecond());
            }
            if (hasThird()) {
                size += c_2.c(3, getThird());
            }
            if (hasFourth()) {
                size += c_2.c(4, getFourth());
            }
            if (hasFifth()) {
                size += c_2.b(5, getFifth());
            }
            if (hasSixth()) {
                size += c_2.c(6, getSixth());
            }
            this.cachedSize = size;
            return size;
        }

        /**
         * Keys 10 and 18 are the strings, fields 1 and 2 with wire type 2. Keys 24, 32, 40 and 48
         * are fields 3 to 6 with wire type 0; for example, 48 is 6*8+0 for sixth. The longs are
         * read with arg.c(), the boolean with arg.f() and the int with arg.e().
         */
        public MixedRecord readFields(b arg) {
            while (true) {
                int field_valueFromInput = arg.a();
                if (field_valueFromInput == 0) break;
                switch (field_valueFromInput) {
                    case 10:
                        setFirst(arg.g());
                        continue;
                    case 18:
                        setSecond(arg.g());
                        continue;
                    case 24:
                        setThird(arg.c());
                        continue;
                    case 32:
                        setFourth(arg.c());
                        continue;
                    case 40:
                        setFifth(arg.f());
                        continue;
                    case 48:
                        setSixth(arg.e());
                        continue;
                }
                if (!a(arg, field_valueFromInput)) {
                    return this;
                }
            }
            return this;
        }

        public String getFirst() {
            return first;
        }

        public String getSecond() {
            return second;
        }

        public long getThird() {
            return third;
        }

        public long getFourth() {
            return fourth;
        }

        public boolean getFifth() {
            return fifth;
        }

        public int getSixth() {
            return sixth;
        }

        public boolean hasFirst() {
            return hasFirst;
        }

        public boolean hasSecond() {
            return hasSecond;
        }

        public boolean hasThird() {
            return hasThird;
        }

        public boolean hasFourth() {
            return hasFourth;
        }

        public boolean hasFifth() {
            return hasFifth;
        }

        public boolean hasSixth() {
            return hasSixth;
        }

        /**
         * Every setter in this class sets its flag before storing the value and returns this. A
         * chain such as setFirst("x").setSixth(3) marks exactly two fields present.
         */
        public MixedRecord setFirst(String paramString) {
            this.hasFirst = true;
            this.first = paramString;
            return this;
        }

        public MixedRecord setSecond(String paramString) {
            this.hasSecond = true;
            this.second = paramString;
            return this;
        }

        public MixedRecord setThird(long paramLong) {
            this.hasThird = true;
            this.third = paramLong;
            return this;
        }

        public MixedRecord setFourth(long paramLong) {
            this.hasFourth = true;
            this.fourth = paramLong;
            return this;
        }

        public MixedRecord setFifth(boolean paramBoolean) {
            this.hasFifth = true;
            this.fifth = paramBoolean;
            return this;
        }

        public MixedRecord setSixth(int paramInt) {
            this.hasSixth = true;
            this.sixth = paramInt;
            return this;
        }
    }

    /**
     * Layered message with two fields: an opaque byte payload (tag {@code 0x0A})
     * and a possible {@link Coordinates} sub-message (tag {@code 0x12}).
     */
    public static final class Envelope extends e {
        /**
         * data defaults to the static a.a and inner to null. Each becomes meaningful only once its
         * has-flag is true.
         */
        private a data = a.a;
        private Coordinates inner = null;
        private boolean hasInner;
        private boolean hasData;
        private int cachedSize = -1;

        /**
         * An empty Envelope is filled through the inherited a(byte[]) and cast back to Envelope.
         */
        public static Envelope parseFrom(byte[] paramArrayOfByte) {
            return (Envelope) new Envelope().a(paramArrayOfByte);
        }

        @Override
        public int a() {
            if (this.cachedSize < 0) {
                b();
            }
            return this.cachedSize;
        }

        @Override
        public e a(b paramb) {
            return readFields(paramb);
        }

        /**
         * Field 2 is written from this.inner directly instead of through getInner(). hasInner can
         * only be true after setInner has stored a non-null object.
         */
        @Override
        public void a(c_2 paramc_2) throws IOException {
            if (hasData()) {
                paramc_2.a(1, getData());
            }
            if (hasInner()) {
                paramc_2.a(2, this.inner);
            }
        }

        @Override
        public int b() {
            // cachedSize first gets the data term, which is 0 when hasData is false. The inner
            // term is then added with +=, so between these statements cachedSize holds only a
            // partial total. a() reads it only after b() has returned.
            this.cachedSize = (0 + (hasData() ? (c_2.b(1, getData()) + 0) : 0));
            if (hasInner()) {
                this.cachedSize += c_2.b(2, this.inner);
            }
            return this.cachedSize;
        }

        public a getData() {
            return data;
        }

        public Coordinates getInner() {
            return this.inner;
        }

        public boolean hasInner() {
            return this.hasInner;
        }

        public boolean hasData() {
            return hasData;
        }

        /**
         * Marks field 1 present and stores the reference as given, returning this.
         */
        public Envelope setData(a paramByteStringMicro) {
            this.hasData = true;
            this.data = paramByteStringMicro;
            return this;
        }

        public Envelope readFields(b arg) {
            while (true) {
                int field_valueFromInput = arg.a();
                if (field_valueFromInput == 0) break;
                switch (field_valueFromInput) {
                    // 10 is field 1 with wire type 2, the bytes payload read by arg.h().
                    case 10:
                        setData(arg.h());
                        continue;
                    case 18:
                        // 18 is field 2 with wire type 2 (2*8+2). A fresh Coordinates is filled by
                        // arg.a for each occurrence, so a repeated field 2 replaces the earlier
                        // inner message.
                        Coordinates location = new Coordinates();
                        arg.a(location);
                        setInner(location);
                        continue;
                }
                if (!a(arg, field_valueFromInput)) {
                    return this;
                }
            }
            return this;
        }

        /**
         * Throws NullPointerException before any assignment, so hasInner and inner stay as they
         * were when null is passed.
         */
        public Envelope setInner(Coordinates paramInter) {
            if (paramInter == null) {
                throw new NullPointerException();
            }
            this.hasInner = true;
            this.inner = paramInter;
            return this;
        }
    }

    /**
     * Message with three optional string fields.
     */
    public static final class TextRecord extends e {
        /**
         * Flags for the three strings, numbered 1 (first), 2 (second) and 3 (third) in a(c_2) and
         * readFields. Their declaration order has no effect on the output.
         */
        private boolean hasSecond;
        private boolean hasThird;
        private boolean hasFirst;

        private String first = "";
        private String second = "";

        private String third = "";
        private int cachedSize = -1;

        public static TextRecord parseFrom(byte[] paramArrayOfByte) {
            return (TextRecord) new TextRecord().a(paramArrayOfByte);
        }

        @Override
        public int a() {
            if (this.cachedSize < 0) {
                b();
            }
            return this.cachedSize;
        }

        @Override
        public e a(b paramb) {
            return readFields(paramb);
        }

        /**
         * Writes the flagged strings in order 1, 2, 3. A string set to "" is still written,
         * because only the flag is tested.
         */
        @Override
        public void a(c_2 paramc_2) throws IOException {
            if (hasFirst()) {
                paramc_2.a(1, getFirst());
            }
            if (hasSecond()) {
                paramc_2.a(2, getSecond());
            }
            if (hasThird()) {
                paramc_2.a(3, getThird());
            }
        }

        /**
         * Sums one c_2.b term per flagged string. For example, with hasFirst and hasThird set, the
         * total is the field 1 and field 3 terms only.
         */
        @Override
        public int b() {
            int size = 0;
            if (hasFirst()) {
                size += c_2.b(1, getFirst());
            }
            if (hasSecond()) {
                size += c_2.b(2, getSecond());
            }
            if (hasThird()) {
                size += c_2.b(3, getThird());
            }
            this.cachedSize = size;
            return size;
        }

        public boolean hasThird() {
            return hasThird;
        }

        public String getThird() {
            return third;
        }

        /**
         * Keys 10, 18 and 26 are fields 1, 2 and 3 with wire type 2. All three are read with
         * arg.g() and stored through their setters.
         */
        public TextRecord readFields(b arg) {
            while (true) {
                int field_valueFromInput = arg.a();
                if (field_valueFromInput == 0) break;
                switch (field_valueFromInput) {

                    case 10:
                        setFirst(arg.g());
                        continue;
                    case 18:
                        setSecond(arg.g());
                        continue;
                    case 26:
                        setThird(arg.g());

                        continue;
                }
                if (!a(arg, field_valueFromInput)) {
                    return this;
                }
            }
            return this;
        }

        public String getSecond() {
            return second;
        }

        /**
         * Marks field 2 present and returns this. readFields calls this for key 18, so parsed and
         * hand-set values follow the same path.
         */
        public TextRecord setSecond(String paramString) {
            this.hasSecond = true;
            this.second = paramString;
            return this;
        }

        public TextRecord setThird(String paramString) {
            this.hasThird = true;
            this.third = paramString;
            return this;
        }

        public boolean hasFirst() {
            return this.hasFirst;
        }

        public String getFirst() {
            return this.first;
        }

        public boolean hasSecond() {
            return this.hasSecond;
        }

        public TextRecord setFirst(String paramString) {
            this.hasFirst = true;
            this.first = paramString;
            return this;
        }
    }

    /**
     * Record with eleven optional fields.
     * Each has a matching {@code hasX()} predicate, and only set fields
     * participate in the serialized form.
     */
    public static final class ExtendedConfig extends e {
        /**
         * Eleven fields, numbered in a(c_2) as level 1, timestamp 2, title 3, owner 4, region 5,
         * host 6, token 7, retries 8, mode 9, limit 10 and label 11.
         */
        private int level = 0;
        private long timestamp = 0L;
        private String title = "";
        private String owner = "";
        private String region = "";
        private String host = "";
        private String token = "";
        private String label = "";

        /**
         * retries starts at 1 rather than 0, so getRetries() returns 1 on any instance without
         * field 8, whether fresh or parsed. That default is not written, because output depends
         * only on hasRetries.
         */
        private int retries = 1;
        private int mode = 0;
        private int limit = 0;
        private boolean hasLabel;
        private boolean hasTitle;
        private boolean hasOwner;
        private boolean hasRegion;
        private boolean hasHost;
        private boolean hasToken;
        private boolean hasLevel;
        private boolean hasRetries;
        private boolean hasMode;
        private boolean hasTimestamp;
        private boolean hasLimit;
        private int cachedSize = -1;

        public int getLimit() {
            return limit;
        }

        public boolean hasLevel() {
            return hasLevel;
        }

        public boolean hasLimit() {
            return hasLimit;
        }

        /**
         * The only clear method in this file. It resets hasHost to false and host to "", so field
         * 6 is left out of the next a(c_2) call and the next b() total. A size already cached by
         * a() is not reset here.
         */
        public ExtendedConfig clearHost() {
            this.hasHost = false;
            this.host = "";
            return this;
        }

        public ExtendedConfig setLimit(int paramInt) {
            this.hasLimit = true;
            this.limit = paramInt;
            return this;
        }

        /**
         * Marks field 6 present and returns this. After clearHost, a later setHost makes the field
         * present again.
         */
        public ExtendedConfig setHost(String paramString) {
            this.hasHost = true;
            this.host = paramString;
            return this;
        }

        public ExtendedConfig setToken(String paramString) {
            this.hasToken = true;
            this.token = paramString;

            return this;
        }

        public boolean hasMode() {
            return hasMode;
        }

        public boolean hasOwner() {
            return hasOwner;
        }

        public ExtendedConfig setLabel(String paramString) {
            this.hasLabel = true;
            this.label = paramString;
            return this;
        }

        public boolean hasRetries() {
            return hasRetries;
        }

        public int getRetries() {
            return retries;
        }

        public ExtendedConfig setRetries(int paramInt) {
            this.hasRetries = true;
            this.retries = paramInt;
            return this;
        }

        public boolean hasHost() {
            return hasHost;
        }

        public String getHost() {
            return host;
        }

        public String getOwner() {
            return owner;
        }

        public String getLabel() {
            return label;
        }

        public String getToken() {
            return token;
        }

        public String getRegion() {
            return region;
        }

        public ExtendedConfig setMode(int paramInt) {
            this.hasMode = true;
            this.mode = paramInt;
            return this;
        }

        public int getMode() {
            return mode;
        }

        public ExtendedConfig setTitle(String paramString) {
            this.hasTitle = true;
            this.title = paramString;
            return this;
        }

        public boolean hasTitle() {
            return hasTitle;
        }

        public ExtendedConfig setLevel(int paramInt) {
            this.hasLevel = true;
            this.level = paramInt;
            return this;
        }

        public int getLevel() {
            return level;
        }

        public ExtendedConfig setTimestamp(long paramLong) {
            this.hasTimestamp = true;
            this.timestamp = paramLong;
            return this;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public ExtendedConfig setRegion(String paramString) {
            this.hasRegion = true;
            this.region = paramString;
            return this;
        }

        public boolean hasTimestamp() {
            return hasTimestamp;
        }

        public boolean hasToken() {
            return hasToken;
        }

        public ExtendedConfig setOwner(String paramString) {
            this.hasOwner = true;
            this.owner = paramString;
            return this;
        }

        public boolean hasRegion() {
            return hasRegion;
        }

        public boolean hasLabel() {
            return hasLabel;
        }

        @Override
        public int a() {
            if (this.cachedSize < 0) {
                b();
            }
            return this.cachedSize;
        }

        @Override
        public e a(b paramb) {
            return readFields(paramb);
        }

        /**
         * Every field goes through paramc_2.a except timestamp, which uses paramc_2.b. That writer
         * call, c_2.d in b() and arg.d() in readFields belong together for field 2 and must be
         * changed as a set.
         */
        @Override
        public void a(c_2 paramc_2) throws IOException {
            if (hasLevel()) {
                paramc_2.a(1, getLevel());
            }
            if (hasTimestamp()) {
                paramc_2.b(2, getTimestamp());
            }
            if (hasTitle()) {
                paramc_2.a(3, getTitle());
            }
            if (hasOwner()) {
                paramc_2.a(4, getOwner());
            }
            if (hasRegion()) {
                paramc_2.a(5, getRegion());
            }
            if (hasHost()) {
                paramc_2.a(6, getHost());
            }
            if (hasToken()) {
                paramc_2.a(7, getToken());
            }
            if (hasRetries()) {
                paramc_2.a(8, getRetries());
            }
            if (hasMode()) {
                paramc_2.a(9, getMode());
            }
            if (hasLimit()) {
                paramc_2.a(10, getLimit());
            }
            if (hasLabel()) {
                paramc_2.a(11, getLabel());
            }
        }

        /**
         * Ints are sized with c_2.c, strings with c_2.b and the timestamp with c_2.d. The flags
         * and numbers must follow a(c_2) one for one, or cachedSize will not match the written
         * fields.
         */
        @Override
        public int b() {
            int size = 0;
            if (hasLevel()) {
                size += c_2.c(1, getLevel());
            }
            if (hasTimestamp()) {
                size += c_2.d(2, getTimestamp());
            }
            if (hasTitle()) {
                size += c_2.b(3, getTitle());
            }
            if (hasOwner()) {
                size += c_2.b(4, getOwner());
            }
            if (hasRegion()) {
                size += c_2.b(5, getRegion());
            }
            if (hasHost()) {
                size += c_2.b(6, getHost());
            }
            if (hasToken()) {
                size += c_2.b(7, getToken());
            }
            if (hasRetries()) {
                size += c_2.c(8, getRetries());
            }
            if (hasMode()) {
                size += c_2.c(9, getMode());
            }
            if (hasLimit()) {
                size += c_2.c(10, getLimit());
            }
            if (hasLabel()) {
                size += c_2.b(11, getLabel());
            }
            this.cachedSize = size;
            return size;
        }

        /**
         * Keys with wire type 0 are 8, 16, 64, 72 and 80, for level, timestamp, retries, mode and
         * limit. Keys with wire type 2 are 26 to 58 in steps of 8, plus 90, for the strings. For
         * example, 90 is 11*8+2 for label and 64 is 8*8+0 for retries.
         */
        public ExtendedConfig readFields(b arg) {
            while (true) {
                int field_valueFromInput = arg.a();
                if (field_valueFromInput == 0) break;
                switch (field_valueFromInput) {

                    case 8:
                        setLevel(arg.e());
                        continue;
                    case 16:
                        setTimestamp(arg.d());
                        continue;
                    case 26:
                        setTitle(arg.g());
                        continue;
                    case 34:
                        setOwner(arg.g());
                        continue;
                    case 42:
                        setRegion(arg.g());
                        continue;
                    case 50:
                        setHost(arg.g());
                        continue;
                    case 58:
                        setToken(arg.g());
                        continue;
                    case 64:
                        setRetries(arg.e());
                        continue;
                    case 72:
                        setMode(arg.e());
                        continue;
                    case 80:
                        setLimit(arg.e());

                        continue;
                    case 90:
                        setLabel(arg.g());

                        continue;
                }
                // Any key outside the table, including 0's neighbours such as a known field with
                // another wire type, goes to the inherited a(b, int); a false result returns the
                // partly filled record.
                if (!a(arg, field_valueFromInput)) {
                    return this;
                }
            }
            return this;
        }

        /**
         * Returns "" until setTitle or key 26 has stored a value; check hasTitle() to tell an
         * unset title from an empty one.
         */
        public String getTitle() {
            return this.title;
        }


    }

    /**
     * Message with a boolean flag at field 1 and three strings at fields 2, 3 and 4. There is no
     * field named first; the string names start at second.
     */
    public static final class FlagTextRecord extends e {
        private String second = "";
        private String third = "";
        private String fourth = "";
        private boolean flag = false;
        private boolean hasFourth;
        private boolean hasFlag;
        private boolean hasSecond;
        private boolean hasThird;
        private int cachedSize = -1;

        /**
         * An empty FlagTextRecord is filled through the inherited a(byte[]) and cast back.
         */
        public static FlagTextRecord parseFrom(byte[] paramArrayOfByte) {
            return (FlagTextRecord) new FlagTextRecord().a(paramArrayOfByte);
        }

        @Override
        public int a() {
            if (this.cachedSize < 0) {
                b();
            }
            return this.cachedSize;
        }

        @Override
        public e a(b paramb) {
            return readFields(paramb);
        }

        /**
         * Writes the flag first, then the three strings in numeric order. The boolean overload of
         * paramc_2.a is picked because getFlag() returns boolean.
         */
        @Override
        public void a(c_2 paramc_2) throws IOException {
            if (hasFlag()) {
                paramc_2.a(1, getFlag());
            }
            if (hasSecond()) {
                paramc_2.a(2, getSecond());
            }
            if (hasThird()) {
                paramc_2.a(3, getThird());
            }
            if (hasFourth()) {
                paramc_2.a(4, getFourth());
            }
        }

        /**
         * The boolean and the strings all use c_2.b, resolved by argument type. The flags and
         * numbers match a(c_2).
         */
        @Override
        public int b() {
            int size = 0;
            if (hasFlag()) {
                size += c_2.b(1, getFlag());
            }
            if (hasSecond()) {
                size += c_2.b(2, getSecond());
            }
            if (hasThird()) {
                size += c_2.b(3, getThird());
            }
            if (hasFourth()) {
                size += c_2.b(4, getFourth());
            }
            this.cachedSize = size;
            return size;
        }

        public boolean hasFourth() {
            return hasFourth;
        }

        public boolean getFlag() {
            return flag;
        }

        public FlagTextRecord setFourth(String paramString) {
            this.hasFourth = true;
            this.fourth = paramString;

            return this;
        }

        public FlagTextRecord setThird(String paramString) {
            this.hasThird = true;
            this.third = paramString;

            return this;
        }

        public String getSecond() {
            return second;
        }

        public FlagTextRecord setSecond(String paramString) {
            this.hasSecond = true;
            this.second = paramString;
            return this;
        }

        public boolean hasFlag() {
            return hasFlag;
        }

        /**
         * 8 is field 1 with wire type 0 (1*8+0), read with arg.f(). Keys 18, 26 and 34 are the
         * strings at fields 2 to 4 with wire type 2, each read with arg.g().
         */
        public FlagTextRecord readFields(b arg) {
            while (true) {
                int field_valueFromInput = arg.a();
                if (field_valueFromInput == 0) break;
                switch (field_valueFromInput) {
                    case 8:
                        setFlag(arg.f());
                        continue;
                    case 18:
                        setSecond(arg.g());
                        continue;
                    case 26:
                        setThird(arg.g());
                        continue;
                    case 34:

                        setFourth(arg.g());
                        continue;
                }
                if (!a(arg, field_valueFromInput)) {
                    return this;
                }
            }
            return this;
        }

        public boolean hasThird() {
            return hasThird;
        }

        public String getThird() {
            return third;
        }

        public boolean hasSecond() {
            return hasSecond;
        }

        /**
         * Marks field 1 present; a false value is still written once hasFlag is true.
         */
        public FlagTextRecord setFlag(boolean paramBoolean) {
            this.hasFlag = true;
            this.flag = paramBoolean;
            return this;
        }

        public String getFourth() {
            return fourth;
        }
    }

    /**
     * Ten fields numbered 1 to 10 in name order: ints at 1, 5 and 10, strings at 2 to 4 and 6 to
     * 8, and a nested Coordinates at 9 that stays null until setNinth runs.
     */
    public static final class ExtendedRecord extends e {
        private int first = 0;
        private int fifth = 0;
        private int tenth = 0;
        private String second = "";
        private String third = "";
        private String fourth = "";
        private String sixth = "";
        private String seventh = "";
        private String eighth = "";
        private Coordinates ninth = null;
        private boolean hasEighth;
        private boolean hasSeventh;
        private boolean hasSixth;
        private boolean hasFirst;
        private boolean hasFourth;
        private boolean hasSecond;
        private boolean hasThird;
        private boolean hasFifth;
        private boolean hasTenth;
        private boolean hasNinth;
        private int cachedSize = -1;

        @Override
        public int a() {
            if (this.cachedSize < 0) {
                b();
            }
            return this.cachedSize;
        }

        @Override
        public e a(b paramb) {
            return readFields(paramb);
        }

        /**
         * Field 1 is written with paramc_2.b, while ints 5 and 10 use paramc_2.a. For field 1,
         * this call, c_2.d in b() and arg.i() in readFields must stay paired.
         */
        @Override
        public void a(c_2 paramc_2) throws IOException {
            if (hasFirst()) {
                paramc_2.b(1, getFirst());
            }
            if (hasSecond()) {
                paramc_2.a(2, getSecond());
            }
            if (hasThird()) {
                paramc_2.a(3, getThird());
            }
            if (hasFourth()) {
                paramc_2.a(4, getFourth());
            }
            if (hasFifth()) {
                paramc_2.a(5, getFifth());
            }
            if (hasSixth()) {
                paramc_2.a(6, getSixth());
            }
            if (hasSeventh()) {
                paramc_2.a(7, getSeventh());
            }
            if (hasEighth()) {
                paramc_2.a(8, getEighth());
            }
            if (hasNinth()) {
                paramc_2.a(9, getNinth());
            }
            if (hasTenth()) {
                paramc_2.a(10, getTenth());
            }
        }

        /**
         * Ints 5 and 10 are sized with c_2.c, field 1 with c_2.d, and the strings and the nested
         * message with c_2.b. The order and flags mirror a(c_2).
         */
        @Override
        public int b() {
            int size = 0;
            if (hasFirst()) {
                size += c_2.d(1, getFirst());
            }
            if (hasSecond()) {
                size += c_2.b(2, getSecond());
            }
            if (hasThird()) {
                size += c_2.b(3, getThird());
            }
            if (hasFourth()) {
                size += c_2.b(4, getFourth());
            }
            if (hasFifth()) {
                size += c_2.c(5, getFifth());
            }
            if (hasSixth()) {
                size += c_2.b(6, getSixth());
            }
            if (hasSeventh()) {
                size += c_2.b(7, getSeventh());
            }
            if (hasEighth()) {
                size += c_2.b(8, getEighth());
            }
            if (hasNinth()) {
                size += c_2.b(9, getNinth());
            }
            if (hasTenth()) {
                size += c_2.c(10, getTenth());
            }
            this.cachedSize = size;
            return size;
        }

        public boolean hasEighth() {
            return hasEighth;
        }

        public ExtendedRecord setEighth(String paramString) {
            this.hasEighth = true;
            this.eighth = paramString;
            return this;
        }

        public String getEighth() {
            return eighth;
        }

        public boolean hasSeventh() {
            return hasSeventh;
        }

        public String getSeventh() {
            return seventh;
        }

        public ExtendedRecord setSeventh(String paramString) {
            this.hasSeventh = true;
            this.seventh = paramString;
            return this;
        }

        public int getFifth() {
            return fifth;
        }

        /**
         * Keys follow field*8 plus wire type: 8, 40 and 80 are the ints with type 0, and 18 to 66
         * plus 74 carry type 2. Field 1 is read with arg.i(), while fields 5 and 10 use arg.e().
         */
        public ExtendedRecord readFields(b arg) {
            while (true) {
                int field_valueFromInput = arg.a();
                if (field_valueFromInput == 0) break;
                switch (field_valueFromInput) {
                    case 8:
                        setFirst(arg.i());
                        continue;
                    case 18:
                        setSecond(arg.g());
                        continue;
                    case 26:
                        setThird(arg.g());
                        continue;
                    case 34:
                        setFourth(arg.g());
                        continue;
                    case 40:
                        setFifth(arg.e());
                        continue;
                    case 50:
                        setSixth(arg.g());
                        continue;
                    case 58:
                        setSeventh(arg.g());
                        continue;
                    case 66:
                        setEighth(arg.g());
                        continue;
                    case 74:
                        // 74 is field 9 with wire type 2 (9*8+2). A fresh Coordinates is filled by
                        // arg.a and stored through setNinth, so a repeated field 9 replaces the
                        // earlier instance.
                        Coordinates location = new Coordinates();
                        arg.a(location);
                        setNinth(location);
                        continue;
                    case 80:
                        setTenth(arg.e());
                        continue;
                }
                if (!a(arg, field_valueFromInput)) {
                    return this;
                }
            }
            return this;
        }

        public String getSixth() {
            return sixth;
        }

        public int getTenth() {
            return tenth;
        }

        public boolean hasNinth() {
            return hasNinth;
        }

        public ExtendedRecord setFifth(int paramInt) {
            this.hasFifth = true;
            this.fifth = paramInt;
            return this;
        }

        public Coordinates getNinth() {
            return ninth;
        }
        public ExtendedRecord setThird(String paramString) {
            this.hasThird = true;
            this.third = paramString;
            return this;
        }

        public String getThird() {
            return third;
        }

        public boolean hasSecond() {
            return hasSecond;
        }

        public boolean hasFirst() {
            return hasFirst;
        }

        public String getSecond() {
            return second;
        }

        public ExtendedRecord setSixth(String paramString) {
            this.hasSixth = true;
            this.sixth = paramString;
            return this;
        }

        public boolean hasThird() {
            return hasThird;
        }

        public int getFirst() {
            return first;
        }

        public String getFourth() {
            return fourth;
        }

        public ExtendedRecord setFirst(int paramInt) {
            this.hasFirst = true;
            this.first = paramInt;
            return this;
        }

        public boolean hasFifth() {
            return hasFifth;
        }

        /**
         * Rejects null with NullPointerException before changing anything, so hasNinth is true
         * only while ninth is non-null.
         */
        public ExtendedRecord setNinth(Coordinates paramLocation) {
            if (paramLocation == null) {
                throw new NullPointerException();
            }
            this.hasNinth = true;
            this.ninth = paramLocation;
            return this;
        }

        public ExtendedRecord setTenth(int paramInt) {
            this.hasTenth = true;
            this.tenth = paramInt;
            return this;
        }

        public ExtendedRecord setSecond(String paramString) {
            this.hasSecond = true;
            this.second = paramString;
            return this;
        }

        public boolean hasTenth() {
            return hasTenth;
        }

        public boolean hasSixth() {
            return hasSixth;
        }

        public boolean hasFourth() {
            return hasFourth;
        }

        public ExtendedRecord setFourth(String paramString) {
            this.hasFourth = true;
            this.fourth = paramString;
            return this;
        }

    }

    /**
     * Six optional strings, numbered 1 (first) to 6 (sixth) in a(c_2) and readFields, whatever
     * order they are declared in.
     */
    public static final class LabelSet extends e {
        private String fifth = "";
        private String second = "";
        private String third = "";
        private String fourth = "";

        private String first = "";
        private String sixth = "";
        private boolean hasSixth;
        private boolean hasSecond;
        private boolean hasThird;
        private boolean hasFourth;
        private boolean hasFifth;
        private boolean hasFirst;
        private int cachedSize = -1;

        @Override
        public int a() {
            if (this.cachedSize < 0) {
                b();
            }
            return this.cachedSize;
        }

        @Override
        public e a(b paramb) {
            return readFields(paramb);
        }

        /**
         * Writes each flagged string in numeric order through the String overload of paramc_2.a.
         */
        @Override
        public void a(c_2 paramc_2) throws IOException {
            if (hasFirst()) {

                paramc_2.a(1, getFirst());
            }
            if (hasSecond()) {
                paramc_2.a(2, getSecond());
            }
            if (hasThird()) {
                paramc_2.a(3, getThird());
            }
            if (hasFourth()) {
                paramc_2.a(4, getFourth());
            }
            if (hasFifth()) {

                paramc_2.a(5, getFifth());
            }
            if (hasSixth()) {
                paramc_2.a(6, getSixth());
            }
        }

        /**
         * Six c_2.b terms at most, one per flagged string. With none set, the total is 0 and is
         * still cached.
         */
        @Override
        public int b() {
            int size = 0;
            if (hasFirst()) {
                size += c_2.b(1, getFirst());
            }
            if (hasSecond()) {

                size += c_2.b(2, getSecond());
            }
            if (hasThird()) {
                size += c_2.b(3, getThird());
            }
            if (hasFourth()) {
                size += c_2.b(4, getFourth());
            }
            if (hasFifth()) {
                size += c_2.b(5, getFifth());
            }
            if (hasSixth()) {

                size += c_2.b(6, getSixth());
            }
            this.cachedSize = size;
            return size;
        }

        public boolean hasThird() {
            return hasThird;
        }

        public boolean hasSecond() {
            return hasSecond;
        }

        public boolean hasSixth() {
            return hasSixth;
        }

        public String getSecond() {
            return second;
        }

        /**
         * Keys 10 to 50 rise in steps of 8, since each is field*8+2. For example, 42 is 5*8+2 for
         * fifth and 50 is 6*8+2 for sixth. All six are read with arg.g().
         */
        public LabelSet readFields(b arg) {
            while (true) {
                int field_valueFromInput = arg.a();
                if (field_valueFromInput == 0) break;
                switch (field_valueFromInput) {


                    case 10:
                        setFirst(arg.g());
                        continue;
                    case 18:
                        setSecond(arg.g());
                        continue;
                    case 26:

                        setThird(arg.g());
                        continue;
                    case 34:
                        setFourth(arg.g());
                        continue;
                    case 42:
                        setFifth(arg.g());
                        continue;
                    case 50:

                        setSixth(arg.g());
                        continue;
                }
                if (!a(arg, field_valueFromInput)) {
                    return this;
                }
            }
            return this;
        }

        public boolean hasFifth() {
            return hasFifth;
        }

        public String getThird() {
            return third;
        }

        public boolean hasFourth() {
            return hasFourth;
        }

        public LabelSet setSecond(String paramString) {
            this.hasSecond = true;
            this.second = paramString;

            return this;
        }

        public String getFifth() {
            return fifth;
        }

        public LabelSet setThird(String paramString) {
            this.hasThird = true;
            this.third = paramString;
            return this;
        }

        public String getSixth() {
            return sixth;
        }

        public String getFourth() {
            return fourth;
        }

        public LabelSet setSixth(String paramString) {

            this.hasSixth = true;
            this.sixth = paramString;
            return this;
        }

        public LabelSet setFourth(String paramString) {
            this.hasFourth = true;

            this.fourth = paramString;
            return this;
        }

        public boolean hasFirst() {
            return hasFirst;
        }

        /**
         * Marks field 1 present and returns this. As with the other setters here, the string is
         * stored without a null check.
         */
        public LabelSet setFirst(String paramString) {
            this.hasFirst = true;
            this.first = paramString;
            return this;
        }

        public String getFirst() {
            return first;

        }

        public LabelSet setFifth(String paramString) {
            this.hasFifth = true;
            this.fifth = paramString;
            return this;
        }
    }

    /**
     * Message with an int count at field 1 and a string text at field 2.
     */
    public static final class CountedText extends e {
        private int count = 0;
        private String text = "";
        private boolean hasText;
        private boolean hasCount;
        private int cachedSize = -1;

        /**
         * An empty CountedText is filled through the inherited a(byte[]) and cast back.
         */
        public static CountedText parseFrom(byte[] paramArrayOfByte) {
            return (CountedText) new CountedText().a(paramArrayOfByte);
        }

        @Override
        public int a() {
            if (this.cachedSize < 0) {
                b();
            }
            return this.cachedSize;
        }

        @Override
        public e a(b paramb) {
            return readFields(paramb);
        }

        /**
         * Writes count before text, and each only when its flag is set.
         */
        @Override
        public void a(c_2 paramc_2) throws IOException {
            if (hasCount()) {
                paramc_2.a(1, getCount());
            }
            if (hasText()) {
                paramc_2.a(2, getText());
            }
        }

        /**
         * Sums the count term (c_2.c) and the text term (c_2.b). With only hasText set, the total
         * is the text term alone.
         */
        @Override
        public int b() {
            int size = 0;
            if (hasCount()) {
                size += c_2.c(1, getCount());
            }
            if (hasText()) {
                size += c_2.b(2, getText());
            }
            this.cachedSize = size;
            return size;
        }


        public String getText() {
            return text;
        }

        /**
         * The parameter is named label but is stored in text, field 2, and hasText is set.
         */
        public CountedText setText(String label) {
            this.hasText = true;
            this.text = label;

            return this;
        }

        public int getCount() {
            return count;
        }

        public boolean hasCount() {
            return hasCount;
        }

        /**
         * 8 is field 1 with wire type 0 (1*8+0), read with arg.e(). 18 is field 2 with wire type 2
         * (2*8+2), read with arg.g().
         */
        public CountedText readFields(b arg) {
            while (true) {
                int field_valueFromInput = arg.a();
                if (field_valueFromInput == 0) break;
                switch (field_valueFromInput) {
                    case 8:
                        setCount(arg.e());
                        continue;
                    case 18:
                        setText(arg.g());
                        continue;
                }
                if (!a(arg, field_valueFromInput)) {
                    return this;
                }
            }
            return this;
        }

        /**
         * Marks field 1 present; a count of 0 is still written once hasCount is true.
         */
        public CountedText setCount(int paramInt) {
            this.hasCount = true;
            this.count = paramInt;
            return this;
        }

        public boolean hasText() {
            return this.hasText;
        }
    }
}
