#!/usr/bin/env python3
"""Writes the replacement backend's placeholder images (16x16 PNGs, one solid colour each) into img/."""
import colorsys, os, struct, zlib

names = ['avatar', 'avatar2', 'avatar3', 'shop', 'cat1', 'cat2', 'cat3', 'banner1', 'banner2', 'banner3',
         'ad1', 'ad2', 'ad3', 'topic1', 'topic2', 'topic3'] + ['g%d' % i for i in range(1, 11)]

def chunk(t, d):
    return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)

def png(path, rgb, w=16, h=16):
    raw = b''.join(b'\x00' + bytes(rgb) * w for _ in range(h))
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))

here = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'img')
os.makedirs(here, exist_ok=True)
for i, n in enumerate(names):
    r, g, b = colorsys.hsv_to_rgb(((i * 47) % 360) / 360, 0.55, 0.9)
    png(os.path.join(here, n + '.png'), (int(r * 255), int(g * 255), int(b * 255)))
