"""Placeholder art: a small PNG holding one solid shape, written with zlib and struct."""
import colorsys, hashlib, struct, zlib

def color_for(name):
    """A distinct, fairly dark colour per name (so white text or a light background tells apart)."""
    h = int(hashlib.md5(name.encode()).hexdigest()[:8], 16)
    hue = (h % 360) / 360.0
    sat = 0.55 + (h >> 9) % 30 / 100.0
    val = 0.55 + (h >> 15) % 25 / 100.0
    r, g, b = colorsys.hsv_to_rgb(hue, sat, val)
    return int(r * 255), int(g * 255), int(b * 255)

def write_png(path, size, rgb, shape='circle'):
    """size x size RGBA: a filled circle (or rounded square) of rgb on transparency."""
    w = h = size
    rows = []
    c = (size - 1) / 2.0
    rad = size / 2.0 - 0.5
    for y in range(h):
        row = bytearray(b'\x00')
        for x in range(w):
            if shape == 'circle':
                inside = (x - c) ** 2 + (y - c) ** 2 <= rad ** 2
            elif shape == 'square':
                inside = True
            else:  # rounded square
                m = size * 0.2
                dx = max(0, abs(x - c) - (c - m)); dy = max(0, abs(y - c) - (c - m))
                inside = dx * dx + dy * dy <= m * m
            row += bytes((*rgb, 255)) if inside else b'\x00\x00\x00\x00'
        rows.append(bytes(row))
    raw = b''.join(rows)
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    png = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0)) \
        + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b'')
    with open(path, 'wb') as f:
        f.write(png)
