/*
 * A protobuf-micro message with five fields: count (1), flag (2), score (3), active (4) and
 * repeated items (5). Each scalar setter also sets a has flag. Only fields with that flag, plus
 * every item, are written out and counted in the size. mergeFrom reads tags until 0 and dispatches
 * on them, while the write and size methods walk the fields in the same order. The computed size
 * is cached for later reads.
 */
package unnamed;

import com.google.protobuf.micro.b;
import com.google.protobuf.micro.c_2;
import com.google.protobuf.micro.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message classes in the protobuf wire format.
 */
public final class ProtoMessages2 {

    /**
     * Message with two int fields, two bool fields and a repeated string field.
     */
    public static final class ProtoMessage extends e {
        public static ProtoMessage parseFrom(byte[] data) {
            return (ProtoMessage) new ProtoMessage().a(data);
        }

        public static ProtoMessage parseFromStream(b input) {
            return new ProtoMessage().mergeFrom(input);
        }

        /**
         * The has flag tells an explicit 0 apart from an unset field; only setCount or parsing
         * field 1 sets it, and nothing clears it.
         */
        private boolean hasCount;
        private int count = 0;
        public int getCount() {
            return count;
        }
        public boolean hasCount() {
            return hasCount;
        }
        public ProtoMessage setCount(int value) {
            hasCount = true;
            count = value;
            return this;
        }

        private boolean hasFlag;
        private boolean flag = false;
        public boolean getFlag() {
            return flag;
        }
        public boolean hasFlag() {
            return hasFlag;
        }
        public ProtoMessage setFlag(boolean value) {
            hasFlag = true;
            flag = value;
            return this;
        }

        private boolean hasScore;
        private int score = 0;
        public int getScore() {
            return score;
        }
        public boolean hasScore() {
            return hasScore;
        }
        public ProtoMessage setScore(int value) {
            hasScore = true;
            score = value;
            return this;
        }

        private boolean hasActive;
        private boolean active = false;
        public boolean getActive() {
            return active;
        }
        public boolean hasActive() {
            return hasActive;
        }
        public ProtoMessage setActive(boolean value) {
            hasActive = true;
            active = value;
            return this;
        }


        /**
         * Starts as the shared immutable empty list and becomes an ArrayList on the first addItem;
         * getItems hands out the live list.
         */
        private List<String> items = Collections.emptyList();
        public List<String> getItems() {
            return items;
        }
        public int getItemsCount() {
            return items.size();
        }
        public ProtoMessage addItem(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The immutable empty list cannot be added to, so the first item swaps in a mutable
            // list; after that the list is never empty again, so it is not replaced.
            if (items.isEmpty()) {
                items = new ArrayList<String>();
            }
            items.add(value);
            return this;
        }


        /**
         * -1 means no size has been computed yet; b() stores each result here.
         */
        private int cachedSize = -1;


        @Override
        public e a(b input) {
            return mergeFrom(input);
        }

        public ProtoMessage mergeFrom(b input) {
            while (true) {
                int tag = input.a();
                // Tags are field number times 8 plus wire type. 8, 16, 24 and 32 are fields 1 to 4
                // as varints, 42 is field 5 (5*8+2) as a length-delimited string, and 0 ends the
                // input.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Any other tag goes to the inherited a(input, tag); a false result stops
                        // parsing and returns the fields read so far.
                        if (!a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Each case goes through the setter, so the has flag is set too; a field that
                    // appears twice keeps its last value.
                    case 8: {
                        setCount(input.i());
                        break;
                    }
                    case 16: {
                        setFlag(input.f());
                        break;
                    }
                    case 24: {
                        setScore(input.e());
                        break;
                    }
                    case 32: {
                        setActive(input.f());
                        break;
                    }
                    // Each field-5 entry appends, so merging into a message that already has items
                    // keeps the old ones and adds the new ones after them.
                    case 42: {
                        addItem(input.g());
                        break;
                    }
                }
            }
        }

        @Override
        public void a(c_2 output) throws IOException {
            if (hasCount()) {
                output.b(1, getCount());
            }
            if (hasFlag()) {
                output.a(2, getFlag());
            }
            if (hasScore()) {
                output.a(3, getScore());
            }
            if (hasActive()) {
                output.a(4, getActive());
            }
            // One entry is written per item, in list order, matching how mergeFrom appends them.
            for (String element : getItems()) {
                output.a(5, element);
            }
        }

        @Override
        public int b() {
            int size = 0;
            if (hasCount()) {
                size += c_2.d(1, getCount());
            }
            if (hasFlag()) {
                size += c_2.b(2, getFlag());
            }
            if (hasScore()) {
                size += c_2.c(3, getScore());
            }
            if (hasActive()) {
                size += c_2.b(4, getActive());
            }
            int dataSize = 0;
            for (String element : getItems()) {
                dataSize += c_2.b(element);
            }
            size += dataSize;
            // Adds one tag byte per item, since tag 42 is below 128 and fits in a single varint
            // byte; e.g. three items add 3.
            size += 1 * getItems().size();
            cachedSize = size;
            return size;
        }

        @Override
        public int a() {
            // Returns the cached size and computes it only if b() has never run; later setter
            // calls change the value only after b() runs again.
            if (cachedSize < 0) {
                b();
            }
            return cachedSize;
        }

    }
}
