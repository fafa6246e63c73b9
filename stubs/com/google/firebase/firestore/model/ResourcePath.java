// Stand-in for com.google.firebase.firestore.model.ResourcePath (Firebase Firestore): a slash-separated document or
// collection path.
package com.google.firebase.firestore.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResourcePath implements Comparable<ResourcePath> {
    public static final ResourcePath EMPTY = new ResourcePath(Collections.emptyList());

    private final List<String> segments;

    private ResourcePath(List<String> segments) {
        this.segments = Collections.unmodifiableList(new ArrayList<>(segments));
    }

    public static ResourcePath fromString(String path) {
        if (path.contains("//")) {
            throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
        }
        List<String> parts = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) parts.add(s);
        }
        return new ResourcePath(parts);
    }

    public static ResourcePath fromSegments(List<String> segments) {
        return new ResourcePath(segments);
    }

    public int length() {
        return segments.size();
    }

    public boolean isEmpty() {
        return segments.isEmpty();
    }

    public String getSegment(int index) {
        return segments.get(index);
    }

    public String getLastSegment() {
        return segments.get(segments.size() - 1);
    }

    public ResourcePath popLast() {
        return new ResourcePath(segments.subList(0, segments.size() - 1));
    }

    public ResourcePath append(String segment) {
        List<String> all = new ArrayList<>(segments);
        // The segment is split on slashes and empty parts are dropped, so "a/b" adds two segments
        // and "a//b" throws; the library's append(String) adds the string as one segment.
        all.addAll(fromString(segment).segments);
        return new ResourcePath(all);
    }

    public ResourcePath append(ResourcePath path) {
        List<String> all = new ArrayList<>(segments);
        all.addAll(path.segments);
        return new ResourcePath(all);
    }

    public String canonicalString() {
        return String.join("/", segments);
    }

    @Override
    public int compareTo(ResourcePath o) {
        int n = Math.min(length(), o.length());
        for (int i = 0; i < n; i++) {
            int c = segments.get(i).compareTo(o.segments.get(i));
            if (c != 0) return c;
        }
        return Integer.compare(length(), o.length());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourcePath && segments.equals(((ResourcePath) o).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return canonicalString();
    }

}
